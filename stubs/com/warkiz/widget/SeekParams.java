// Stand-in for IndicatorSeekBar's change report (com.warkiz.widget): see IndicatorSeekBar.
package com.warkiz.widget;

/**
 * IndicatorSeekBar's own SeekParams also carries progressFloat, thumbPosition and tickText, but
 * this one has only progress and fromUser.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
