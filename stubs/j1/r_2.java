package j1;

import java.util.UUID;

/** Stand-in for media3's DrmInitData: u = the schemes' init data, x = how many there are. */
public final class r_2 {
    public final SchemeData[] u;
    public final int x;

    public r_2(SchemeData... schemeData) {
        // Neither copied nor sorted here, unlike media3's DrmInitData.
        this.u = schemeData;
        this.x = schemeData.length;
    }

    /** media3's DrmInitData.SchemeData: the scheme, the mime type and the init data; c tells whether there is data. */
    public static final class SchemeData {
        public final UUID uuid;
        public final String mimeType;
        public final byte[] data;

        public SchemeData(UUID uuid, String mimeType, byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }

        public boolean c() {
            return data != null;
        }
    }
}
