package unnamed;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

class ValueKey implements Keyed {
    private String name;
    private int major;
    private int minor;

    ValueKey(String name, int major, int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueKey)) {
            return false;
        }
        ValueKey that = (ValueKey) obj;
        return TextUtils.equals(this.name, that.name) && this.major == that.major && this.minor == that.minor;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(this.name, this.major, this.minor);
    }
}
