package a.b.h.a;

import android.graphics.drawable.Drawable;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import app.thumbnail.loader.ThumbnailDrawable;
import app.thumbnail.loader.ThumbnailTask;

import c.c.b.a.l.o;

import com.video.player.utils.thumbnailutils.CustomImageView;

/**
 * The project's static helpers: size text, thumbnail work, the player's bandwidth meter, and the
 * field-numbered parcel format (EventParcel).
 */
public final class C {
    public static o bandwidthMeter;

    /**
     * Turns a byte count given as text into a short size text, e.g. "1536" gives "1.50 KB".
     */
    public static String a(String bytes) {
        double size = Double.parseDouble(bytes);
        if (size >= 1024 * 1024 * 1024) {
            return String.format("%.2f GB", size / (1024 * 1024 * 1024));
        }
        if (size >= 1024 * 1024) {
            return String.format("%.2f MB", size / (1024 * 1024));
        }
        return String.format("%.2f KB", size / 1024);
    }

    /**
     * Cancels the view's pending thumbnail task when it is for another id; false when the same id
     * is already on its way, so no new task is needed.
     */
    public static boolean a(long id, CustomImageView imageView) {
        ThumbnailTask task = null;
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable instanceof ThumbnailDrawable) {
            task = ((ThumbnailDrawable) drawable).getTask();
        }
        if (task != null) {
            if (task.id == id) {
                return false;
            }
            task.cancel(true);
        }
        return true;
    }

    /**
     * The player engine's bandwidth meter, made once.
     */
    public static synchronized o e() {
        if (bandwidthMeter == null) {
            bandwidthMeter = new o();
        }
        return bandwidthMeter;
    }

    // Parcel format: an object or a field starts with a header int holding the field id in its low
    // 16 bits and the length in its high 16 bits, or 0xFFFF there and the length in the next int.

    /**
     * Starts an object; o(parcel, position) ends it.
     */
    public static int a(Parcel p) {
        return begin(p, 0);
    }

    public static void o(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void a(Parcel p, int id, long value) {
        p.writeInt(id | 8 << 16);
        p.writeLong(value);
    }

    public static void a(Parcel p, int id, boolean value) {
        p.writeInt(id | 4 << 16);
        p.writeInt(value ? 1 : 0);
    }

    /**
     * A null value writes nothing unless writeNull, then an empty field.
     */
    public static void a(Parcel p, int id, String value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(p, id);
            if (value != null) {
                p.writeString(value);
            }
            o(p, start);
        }
    }

    public static void a(Parcel p, int id, Bundle value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(p, id);
            if (value != null) {
                p.writeBundle(value);
            }
            o(p, start);
        }
    }

    private static int begin(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    private static int size(Parcel p, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : header >>> 16;
    }

    /**
     * Reads an object's header and gives the position where it ends.
     */
    public static int b(Parcel p) {
        int size = size(p, p.readInt());
        return p.dataPosition() + size;
    }

    public static long k(Parcel p, int header) {
        size(p, header);
        return p.readLong();
    }

    public static boolean g(Parcel p, int header) {
        size(p, header);
        return p.readInt() != 0;
    }

    public static String c(Parcel p, int header) {
        int end = size(p, header) + p.dataPosition();
        String value = end == p.dataPosition() ? null : p.readString();
        p.setDataPosition(end);
        return value;
    }

    public static Bundle a(Parcel p, int header) {
        int end = size(p, header) + p.dataPosition();
        Bundle value = end == p.dataPosition() ? null : p.readBundle();
        p.setDataPosition(end);
        return value;
    }

    /**
     * Skips a field whose id the reader does not know.
     */
    public static void m(Parcel p, int header) {
        int size = size(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }

    public static void f(Parcel p, int end) {
        if (p.dataPosition() != end) {
            throw new BadParcelableException("Parcel object ends at " + p.dataPosition() + ", expected " + end);
        }
    }
}
