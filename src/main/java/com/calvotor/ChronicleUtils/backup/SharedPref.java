/*
 * Wraps one SharedPreferences given through setSharedPreferences. Reads return the stored value or
 * the given default. Each put opens its own editor and commits it before returning, so the boolean
 * result tells whether the write reached storage.
 */
package com.calvotor.ChronicleUtils.backup;

import android.content.SharedPreferences;

/**
 * One preferences file opened by BackupManagerUtil#getSharedPref. Its name and mode are given
 * but nothing reads them back.
 */
public class SharedPref
{
    /**
     * Null until setSharedPreferences is called, so any read or write before then throws a
     * NullPointerException.
     */
    private SharedPreferences   mPref = null;

    public void setSharedPreferencesName( String name )
    {
    }

    public void setSharedPreferencesMode( int mode )
    {
    }

    public void setSharedPreferences( SharedPreferences pref )
    {
        mPref = pref;
    }

    public boolean contains( String keyname )
    {
        return mPref.contains(keyname);
    }

    public String getString( String keyname,
                             String _default )
    {
        return mPref.getString(keyname, _default);
    }

    public long getLong( String keyname,
                         long   _default )
    {
        return mPref.getLong(keyname, _default);
    }

    public boolean putString( String keyname,
                              String value )
    {
        // A false result means the commit did not succeed.
        return mPref.edit().putString(keyname, value).commit();
    }

    public boolean putLong( String  keyname,
                            long    value )
    {
        return mPref.edit().putLong(keyname, value).commit();
    }
}
