package mediacommon;

import java.util.ArrayList;

/** Stand-in for the media engine's Metadata as ID3 gives it: the frames kept, in order. */
public final class FrameMetadata {
    public final ArrayList<Frame> frames;

    public FrameMetadata(ArrayList<Frame> frames) {
        this.frames = frames;
    }

    /** One ID3 frame: its id and its raw body. */
    public static final class Frame {
        public final String id;
        public final byte[] data;

        public Frame(String id, byte[] data) {
            this.id = id;
            this.data = data;
        }
    }
}
