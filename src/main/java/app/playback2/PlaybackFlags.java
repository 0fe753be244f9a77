package app.playback2;

import java.util.Arrays;

import common.CommonUtil;

/**
 * Holds an immutable pair of booleans with value equality, plus two field keys obtained from
 * CommonUtil.keyFor(0) and keyFor(1). EMPTY has both flags false.
 */
public final class PlaybackFlags {
    public static final String FIELD_FIRST = CommonUtil.keyFor(0);
    public static final String FIELD_SECOND = CommonUtil.keyFor(1);

    public static final PlaybackFlags EMPTY = new PlaybackFlags(false, false);

    public final boolean firstFlag;
    public final boolean secondFlag;

    public PlaybackFlags(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackFlags)) {
            return false;
        }
        PlaybackFlags other = (PlaybackFlags) o;
        return firstFlag == other.firstFlag && secondFlag == other.secondFlag;
    }

    @Override
    public final int hashCode() {
        // Hashes both flags in declaration order, so equal instances produce equal hashes,
        // consistent with equals.
        return Arrays.hashCode(new Object[] {firstFlag, secondFlag});
    }
}
