package com.calvotor.ChronicleUtils.backup;

import android.content.SharedPreferences;

/**
 * One preferences file opened by BackupManagerUtil#getSharedPref, with its name and mode.
 */
public class SharedPref
{
    private String              mName = null;
    private int                 mMode = 0;
    private SharedPreferences   mPref = null;

    public void setSharedPreferencesName( String name )
    {
        mName = name;
    }

    public void setSharedPreferencesMode( int mode )
    {
        mMode = mode;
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
        return mPref.edit().putString(keyname, value).commit();
    }

    public boolean putLong( String  keyname,
                            long    value )
    {
        return mPref.edit().putLong(keyname, value).commit();
    }
}
