/*
 * A one-method callback that receives each batch of c_2 cues.
 */
package player;

import l1.c_2;

/** Shows the cues the engine reports for the selected caption track. */
public interface SubtitleLayer {
    void q(c_2 cues);
}
