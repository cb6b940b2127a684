package com.calbetor.lib.base;

/**
 * Margins in pixels that the screen's notch or cutout takes from each edge; all 0 and type -1
 * until something is measured.
 */
public class DisplayMarginSize {

    /**
     * The setters only assign; nothing checks the margins' sign or range.
     */
    public int top;
    public int left;
    public int bottom;
    public int right;
    /**
     * -1 when nothing was measured; 0 when the margins come from a cutout or the status bar.
     */
    public int type = -1;

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    /**
     * Only setType changes type from -1; margins set through their setters alone leave it -1.
     */
    public void setType(int type) {
        this.type = type;
    }
}
