/*
 * Draws the workstation icon scaled to the view's width with its aspect ratio kept and centred
 * vertically. init fetches the drawable named by the static field hypr_common_icon_workstation
 * through App.getInstance() and a class from ClassTable.lookup, then stores in mDrawable a fresh
 * copy built from its mutated constant state. onDraw derives a height from the drawable's
 * intrinsic size, tints it with the color in the field hyprColorIconDefault, computes bounds
 * through long bitwise expressions and draws it. Two static counters, shared by all instances, are
 * updated on every call and choose the branches.
 */
package com.mirinix.hyprandroidsample.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidsample.App;

import runtime.ClassTable;

public final class ProgressWorkstation extends View {

    // Branch state, updated on every call.
    private static int opaqueState = 1;

    private static int opaqueCounter;

    /**
     * Null until init stores a copy, and onDraw draws nothing while it is null.
     */
    private Drawable mDrawable;

    public ProgressWorkstation(Context context) {
        super(context);
        init();
    }

    public ProgressWorkstation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWorkstation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        try {
            int i = 2 % 2;
            int stateAtEntry = opaqueState;
            // (s & 69) + (s | 69) is s + 69: the starting state 1 gives 70, which is even, so the
            // first branch stores the drawable copy and leaves through assigned.
            int entryMixed = (stateAtEntry & 0x45) + (stateAtEntry | 0x45);
            opaqueCounter = entryMixed % 128;
            int parity = entryMixed % 2;
            // failed is left on a NullPointerException from the lookup or the copy, assigned after
            // mDrawable is set, and done skips the counter update that follows assigned.
            done: {
                assigned: {
                    failed: {
                        NullPointerException e;
                        try {
                            if (parity == 0) {
                                mDrawable = App.getInstance()
                                        .getDrawable(((Class) ClassTable.lookup((char) TextUtils.indexOf("",
                                        ""), View.combineMeasuredStates(0, 0) + 17,
                                        97 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                        .getField("hypr_common_icon_workstation").getInt(null)).mutate()
                                        .getConstantState().newDrawable();
                                break assigned;
                            }
                            // On odd parity the drawable is fetched and its constant state is
                            // read, but nothing is stored, so this path leaves mDrawable unset.
                            App.getInstance()
                                    .getDrawable(((Class) ClassTable.lookup((char) (android.os.Process.myPid()
                                    >> 22), 17 - View.MeasureSpec.getMode(0), 97 - View.resolveSizeAndState(0, 0, 0)))
                                    .getField("hypr_common_icon_workstation").getInt(null)).mutate().getConstantState();
                        } catch (NullPointerException caught) {
                            e = caught;
                            break failed;
                        }
                        try {
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (NullPointerException caught) {
                                e = caught;
                            }
                        } catch (Throwable caught) {
                            throw caught;
                        }
                    }
                    break done;
                }
                int stateAfterAssign = opaqueState;
                // ((s | 61) << 1) - (s ^ 61) is s + 61; with state 1 the counter is 62.
                int assignedMixed = ((stateAfterAssign | 0x3d) << 1) - (stateAfterAssign ^ 0x3d);
                opaqueCounter = assignedMixed % 128;
                int assignedParity = assignedMixed % 2;
            }
            int stateAtExit = opaqueState;
            // The counter becomes state + 111: 1 gives 112, which is even, so init returns
            // normally and leaves state 1 and counter 112 for the first onDraw.
            int exitMixed = ((stateAtExit | 0x6f) << 1) - (stateAtExit ^ 0x6f);
            opaqueCounter = exitMixed % 128;
            if (exitMixed % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        try {
            int i = 2 % 2;
            // With counter 112, entryStep is 223, which is odd, so drawing continues below and the
            // state becomes 95.
            int entryStep = ProgressWorkstation.opaqueCounter + 111;
            opaqueState = entryStep % 128;
            if (entryStep % 2 == 0) {
                super.onDraw(canvas);
                throw null;
            }
            super.onDraw(canvas);
            Drawable drawable = this.mDrawable;
            if (drawable != null) {
                int ratioStep = ProgressWorkstation.opaqueCounter + 81;
                opaqueState = ratioStep % 128;
                // From counter 112, ratioStep is 193, which is odd, so ratio is intrinsic width
                // over intrinsic height; a drawable 48 wide and 24 high gives 2.0.
                double ratio = ratioStep % 2 == 0 ? (double) drawable.getIntrinsicWidth() * this.mDrawable.getIntrinsicHeight()
                        : (double) drawable.getIntrinsicWidth() / this.mDrawable.getIntrinsicHeight();
                // Both width and, further down, viewWidth are getWidth(); with a ratio of 2.0 and
                // a width of 300, the scaled height is 150.
                int width = getWidth();
                double ratioValue = Double.valueOf(ratio);
                int counter = ProgressWorkstation.opaqueCounter;
                int scaleMixed = ((counter | 0x5d) << 1) - (counter ^ 0x5d);
                opaqueState = scaleMixed % 128;
                int scaleParity = scaleMixed % 2;
                // Height that keeps the drawable's aspect ratio at the view's width.
                int scaledHeight = (int) (width / ratioValue);
                // The tint is applied again on every draw, using the color resource from the field
                // hyprColorIconDefault resolved through App.getInstance().
                this.mDrawable.setTint(App.getInstance()
                        .getColor(((Class) ClassTable.lookup((char) (ViewConfiguration.getKeyRepeatDelay()
                        >> 16), 42 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        37 - ExpandableListView.getPackedPositionChild(0L))).getField("hyprColorIconDefault")
                        .getInt(null)));
                Drawable target = this.mDrawable;
                int viewWidth = getWidth();
                int negWidth = -width;
                int state = opaqueState;
                int leftMixed = (state & 0x53) + (state | 0x53);
                ProgressWorkstation.opaqueCounter = leftMixed % 128;
                int leftParity = leftMixed % 2;
                int identityHashCode = System.identityHashCode(this);
                // The terms from here down to left mix in identityHashCode, but on the traced path
                // its bits cancel out and the result depends only on the two widths.
                int leftBase = negWidth * 592 - ~-(-(viewWidth * -590)) - 1;
                int notNegWidth = ~negWidth;
                int leftOrTerm = ~(notNegWidth ^ viewWidth | notNegWidth & viewWidth) * -1182;
                int leftSum = (leftBase & leftOrTerm) + (leftBase | leftOrTerm);
                // Continuing the first draw, state 77 gives leftStep 104, which is even, so the
                // else branch runs; 104 + 83 = 187 is then odd, so the second else branch computes
                // left and top.
                int leftStep = opaqueState + 27;
                int leftCounter = leftStep % 128;
                ProgressWorkstation.opaqueCounter = leftCounter;
                int leftAccum;
                int leftMask;
                if (leftStep % 2 != 0) {
                    int notViewWidth = ~viewWidth;
                    int hashTerm = ~(notViewWidth & notNegWidth | notNegWidth ^ notViewWidth | ~identityHashCode);
                    int widthNor = ~(negWidth ^ viewWidth | negWidth & viewWidth);
                    int hashProduct = -(-(-591 << (hashTerm & widthNor | hashTerm ^ widthNor)));
                    leftAccum = ((leftSum | hashProduct) << 1) - (hashProduct ^ leftSum);
                    leftMask = ~negWidth | identityHashCode;
                } else {
                    int notViewWidth = ~viewWidth;
                    int hashTerm = ~(notViewWidth & notNegWidth | notNegWidth ^ notViewWidth | ~identityHashCode);
                    int widthNor = ~(negWidth & viewWidth | negWidth ^ viewWidth);
                    int hashProduct = -(-((widthNor & hashTerm | hashTerm ^ widthNor) * -591));
                    leftAccum = ((hashProduct & leftSum) << 1) + (leftSum ^ hashProduct);
                    leftMask = identityHashCode & notNegWidth | identityHashCode ^ notNegWidth;
                }
                leftCounter += 83;
                opaqueState = leftCounter % 128;
                int left;
                int height;
                int negScaledHeight;
                int topHash;
                int topBase;
                if (leftCounter % 2 == 0) {
                    int notViewWidth = ~viewWidth;
                    left = (leftAccum << 591 % (notViewWidth & leftMask | leftMask ^ notViewWidth)) / 2;
                    height = getHeight();
                    negScaledHeight = -scaledHeight;
                    topHash = System.identityHashCode(this);
                    topBase = -344 >>> negScaledHeight;
                } else {
                    int maskProduct = -(-(591 * (~viewWidth | leftMask)));
                    // On this path leftAccum + maskProduct sums to viewWidth - width, so left is
                    // (viewWidth - width) / 2, which is 0 while both hold the same getWidth().
                    left = ((leftAccum ^ maskProduct) + ((maskProduct & leftAccum) << 1)) / 2;
                    height = getHeight();
                    negScaledHeight = -scaledHeight;
                    topHash = System.identityHashCode(this);
                    topBase = negScaledHeight * -344;
                }
                // With topBase equal to 344 * scaledHeight from the odd branch, the sums below
                // reduce to height - scaledHeight, so top is (height - scaledHeight) / 2; a height
                // of 400 and a scaledHeight of 150 give 125.
                int heightProduct = -344 * height;
                int topSum = (topBase ^ heightProduct) + ((heightProduct & topBase) << 1);
                int notNegScaled = ~negScaledHeight;
                int notHeight = ~height;
                int scaledHeightNor = ~(notNegScaled ^ notHeight | notNegScaled & notHeight);
                int notNegScaledCopy = ~negScaledHeight;
                int hashNor = ~(notNegScaledCopy ^ topHash | notNegScaledCopy & topHash);
                int norProduct = -(-((scaledHeightNor ^ hashNor | scaledHeightNor & hashNor) * 345));
                int hashAnd = ~(notNegScaled | ~topHash);
                int notHeightCopy = ~height;
                int heightNor = ~(notHeightCopy & negScaledHeight | notHeightCopy ^ negScaledHeight);
                int topAccum = (topSum ^ norProduct) + ((topSum & norProduct) << 1) + (heightNor & hashAnd | hashAnd ^ heightNor) * 345;
                int combinedMask = notNegScaledCopy | notHeight;
                int combinedProduct = ~(combinedMask & topHash | combinedMask ^ topHash) * 345;
                int top = ((topAccum & combinedProduct) + (combinedProduct | topAccum)) / 2;
                int counterNow = ProgressWorkstation.opaqueCounter;
                // boundsMixed is counter + 5; the traced counter 104 gives 109, which is odd, so
                // the else branch sets right to (getWidth() + width) / 2 and bottom to (height +
                // scaledHeight) / 2, giving bounds 0, 125, 300, 275 in the example.
                int boundsMixed = (counterNow ^ 5) + ((counterNow & 5) << 1);
                opaqueState = boundsMixed % 128;
                if (boundsMixed % 2 == 0) {
                    int right = getWidth() % width * 5;
                    int boundsHeight = getHeight();
                    int positiveScaled = -(-scaledHeight);
                    target.setBounds(left, top, right, ((boundsHeight ^ positiveScaled) + ((boundsHeight & positiveScaled) << 1)) % 2);
                } else {
                    int right = (getWidth() + width) / 2;
                    int boundsHeight = getHeight();
                    // ((h | s) << 1) - (h ^ s) is h + s, so the box is scaledHeight tall and
                    // centred on the view's middle.
                    target.setBounds(left, top, right, (((boundsHeight | scaledHeight) << 1) - (boundsHeight ^ scaledHeight)) / 2);
                }
                this.mDrawable.draw(canvas);
                int counterAfter = ProgressWorkstation.opaqueCounter;
                // exitMixed is counter + 117 and only updates the shared state; with counter 104
                // it is 221, so the state ends at 93.
                int exitMixed = ((counterAfter | 0x75) << 1) - (counterAfter ^ 0x75);
                opaqueState = exitMixed % 128;
                if (exitMixed % 2 == 0) {
                    int remainder = 4 % 3;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective lookups without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
