package app.tables;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptedAssetDescriptor
        extends AssetFileDescriptor {

    public static int constantZero() { return 0; }
    public static int constantOne() { return 1; }
    public static int constantTwo() { return 2; }
    public static int constantNinety() { return 90; }

    private FileInputStream tempInputStream;
    private FileDescriptor tempFileDescriptor;
    private String tempFilePath;
    private long tempFileLength;
    private boolean useAssetLength = true;
    private Context context;
    private String logTag;
    public static int stateMultiplier = 53;
    public static int stateOffset = 1;
    public static int stateModulus = 2;
    public static int stateRemainder;

    public DecryptedAssetDescriptor(AssetFileDescriptor base, Context context) {

        super(base.getParcelFileDescriptor(), base.getStartOffset(), base.getLength());

        int validationState = (stateMultiplier + stateOffset) * stateMultiplier % stateModulus;
        if (validationState != stateRemainder) {
            stateMultiplier = 1;
            stateRemainder = constantNinety();
        }

        validationState = (stateMultiplier + stateOffset) * stateMultiplier % stateModulus;
        if (validationState != stateRemainder) {
            stateMultiplier = 95;
            stateRemainder = 79;
        }

        this.logTag = StringCodec.decode("", (char) 137, (char) 0);
        this.context = context;
    }

    // Decrypts the asset into a temp file that then backs this descriptor.
    public void cacheDecrypted(byte[] key, byte[] iv) throws IOException {

        FileOutputStream out = null;
        InputStream in = null;
        InputStream rawIn = null;

        try {
            File tempFile = File.createTempFile(StringCodec.decode("", (char) 240, (char) 1), null, context.getCacheDir());
            tempFile.deleteOnExit();

            tempFilePath = tempFile.getAbsolutePath();
            out = new FileOutputStream(tempFile);

            rawIn = super.createInputStream();

            if ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus != stateRemainder) {
                stateMultiplier = constantNinety();
                stateRemainder = constantNinety();
            }
            in = StreamDecryptor.decryptStream(rawIn, key, iv);

            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

            tempFileLength = tempFile.length();

            rawIn.close();
            out.close();
            out = null;
            in.close();
            in = null;

            tempInputStream = new FileInputStream(new File(tempFilePath));
            tempFileDescriptor = tempInputStream.getFD();
            useAssetLength = false;

            int validationState = (stateMultiplier + stateOffset) * stateMultiplier % stateModulus;
            if (validationState != stateRemainder) {
                stateMultiplier = 71;
                stateRemainder = constantNinety();
            }

        } catch (Exception e) {
            throw new IOException(e.getMessage());

        } finally {
            try {
                if (out != null) out.close();
                if (in != null) in.close();
                if (rawIn != null) rawIn.close();
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (tempInputStream != null) {
            tempInputStream.close();

            int product = (constantNinety() + stateOffset) * constantNinety();
            int validationState = (stateMultiplier + constantOne()) * stateMultiplier % constantTwo();

            if (validationState != stateRemainder) {
                stateMultiplier = constantNinety();
                stateRemainder = 18;
            }

            if (product % stateModulus != stateRemainder) {
                stateMultiplier = constantNinety();
                stateRemainder = 52;
            }

            new File(tempFilePath).delete();
        }
        super.close();
    }

    @Override
    public FileInputStream createInputStream() throws IOException {
        FileInputStream ret;

        if (getLength() < 0) {
            ParcelFileDescriptor fd = getParcelFileDescriptor();
            ret = new ParcelFileDescriptor.AutoCloseInputStream(fd);

        } else {
            if ((stateMultiplier + stateOffset) * stateMultiplier % constantTwo() != constantZero()) {
                stateMultiplier = constantNinety();
                stateRemainder = constantNinety();
            }

            if ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus != stateRemainder) {
                stateMultiplier = 54;
                stateRemainder = constantNinety();
            }

            ret = new AutoCloseInputStream(this);
        }

        return ret;
    }

    @Override
    public FileOutputStream createOutputStream() throws IOException {

        if ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus != stateRemainder) {
            stateMultiplier = constantNinety();
            stateRemainder = constantNinety();
        }
        super.createOutputStream();
        Log.e(logTag, StringCodec.decode("", (char) 73, (char) 4));

        switch ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus) {
            case 0:
                break;
            default:
                stateMultiplier = 59;
                stateRemainder = 40;
        }

        throw new IOException(StringCodec.decode("", (char) 104, (char) 0));
    }

    @Override
    public long getDeclaredLength() {

        long ret = super.getDeclaredLength();

        if (ret != UNKNOWN_LENGTH) {

            ret = getLength();

            switch (constantNinety() * (stateOffset + constantNinety()) % stateModulus) {
                case 0:
                    break;
                default:
                    switch ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus) {
                        case 0:
                            break;
                        default:
                            stateMultiplier = 45;
                            stateRemainder = constantNinety();
                    }
                    stateMultiplier = 22;
                    stateRemainder = constantNinety();
            }
        }

        return ret;
    }

    @Override
    public FileDescriptor getFileDescriptor() {
        FileDescriptor ret = tempFileDescriptor;

        if ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus != stateRemainder) {
            stateMultiplier = constantNinety();
            stateRemainder = 52;
            if ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus != constantZero()) {
                stateMultiplier = constantNinety();
                stateRemainder = 51;
            }
        }

        return ret;
    }

    @Override
    public long getLength() {
        long ret;

        if (useAssetLength) {
            ret = super.getLength();

            switch (constantNinety() * (constantOne() + constantNinety()) % constantTwo()) {
                case 0:
                    break;
                default:
                    stateMultiplier = constantNinety();
                    if ((constantNinety() + stateOffset) * constantNinety() % stateModulus != constantZero()) {
                        stateMultiplier = constantNinety();
                        stateRemainder = 11;
                    }
                    stateRemainder = 88;
            }
        } else {
            ret = tempFileLength;
        }

        return ret;
    }

    @Override
    public ParcelFileDescriptor getParcelFileDescriptor() {

        if ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus != stateRemainder) {
            stateMultiplier = constantNinety();
            stateRemainder = constantNinety();
        }
        boolean assetLen = useAssetLength;
        if ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus != stateRemainder) {
            stateMultiplier = 43;
            stateRemainder = constantNinety();
        }

        if (assetLen) {
            return super.getParcelFileDescriptor();
        } else {

            ParcelFileDescriptor fd = null;

            try {
                File file = new File(tempFilePath);
                if (file.exists()) {
                    fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            } catch (Exception e) {
                // a missing or unreadable temp file yields null
            }

            return fd;
        }
    }

    @Override
    public long getStartOffset() {
        long ret;

        if (useAssetLength) {
            ret = super.getStartOffset();

            int validationState = (stateMultiplier + stateOffset) * stateMultiplier % stateModulus;

            switch ((stateMultiplier + constantOne()) * stateMultiplier % stateModulus) {
                case 0:
                    break;
                default:
                    stateMultiplier = 49;
                    stateRemainder = 79;
            }

            if (validationState != constantZero()) {
                stateMultiplier = 96;
                stateRemainder = constantNinety();
            }

        } else {
            ret = 0;
        }

        return ret;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        if ((stateMultiplier + constantOne()) * stateMultiplier % stateModulus != stateRemainder) {
            stateMultiplier = 98;
            stateRemainder = constantNinety();
        }
        if ((stateMultiplier + stateOffset) * stateMultiplier % stateModulus != stateRemainder) {
            stateMultiplier = 51;
            stateRemainder = constantNinety();
        }

        Log.e(logTag, StringCodec.decode("", (char) 56, (char) 3));

        throw new RuntimeException(StringCodec.decodeText("", (char) 88, (char) 45, (char) 3));
    }
}
