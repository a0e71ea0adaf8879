/*
 * Builds a one-line label of the form text1, inline icon, text2 from styled XML attributes. The
 * two constructors that take an AttributeSet run initViews, which inflates a layout holding one
 * TextView, reads text1, imageSrc and text2 from a TypedArray, and assembles a
 * SpannableStringBuilder. createImageSpan sizes a copy of the drawable to the TextView's line
 * height and tints it with a colour from getPrimaryColor on a reflectively constructed helper. It
 * then wraps the drawable in an ImageSpan subclass that is also created reflectively, and
 * constructors are cached in the resolvers' memberCache maps. The two static counters are shared
 * across all instances. Any failure while reading attributes or building the text returns early
 * and leaves the TextView's text unset.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import resolver.ClassResolver;
import resolver.SpanClassResolver;

public class TextInlineImage extends RelativeLayout {

    // Counters that drive the opaque branch checks below
    private static int sequenceCounter = 1;
    /**
     * Shared with sequenceCounter across every instance; each step stores a counter plus a
     * constant modulo 128, so both stay within 0..127.
     */
    private static int basicConv;
    /**
     * Set by initViews and read by createImageSpan for the line height, so the span can only be
     * built after this is assigned.
     */
    TextView textView;

    /**
     * The three int arguments are ignored; args must be {view, context, attrs} in that order
     * because initViews casts by position.
     */
    public static Object dispatchInit(Object[] args, int key, int negatedKey, int identityHash) {
        return initViews(args);
    }

    /**
     * Inflates nothing and leaves textView null, so an instance built this way has no child views.
     */
    public TextInlineImage(Context context) {
        super(context);
    }

    public TextInlineImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = context;
        args[2] = attrs;
        // The attributes are passed on so initViews can read text1, imageSrc and text2 from them.
        dispatchInit(args, -1659028216, 1659028216, System.identityHashCode(this));
    }

    public TextInlineImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = context;
        args[2] = attrs;
        // defStyleAttr is not forwarded to initViews, which always calls obtainStyledAttributes
        // with 0 for both default style arguments.
        dispatchInit(args, -1659028216, 1659028216, System.identityHashCode(this));
    }

    // Inflates the layout and builds "text1 [image] text2" from the styled attributes
    private static Object initViews(Object[] args) {
        // Declared outside the try so the finally block can recycle it on every early return and
        // on every thrown error.
        TypedArray typedArray = null;
        try {
            TextInlineImage image = (TextInlineImage) args[0];
            Context context = (Context) args[1];
            AttributeSet attrs = (AttributeSet) args[2];
            int zero = 2 % 2;
            int next = basicConv + 25;
            sequenceCounter = next % 128;
            int parity = next % 2;
            inflate(context,
                    ((Class) ClassResolver.resolve((char) ExpandableListView.getPackedPositionType(0L),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19, ImageFormat.getBitsPerPixel(0) + 150))
                    .getField("hypr_view_text_inline_image").getInt(null), image);
            // Id of the single TextView that receives the finished text.
            int textViewId = ((Class) ClassResolver.resolve((char) TextUtils.indexOf("", "", 0, 0),
                    35 - (ViewConfiguration.getTapTimeout() >> 16), (android.os.Process.myTid() >> 22) + 114))
                    .getField("text_view").getInt(null);
            int afterInflate = sequenceCounter + 23;
            basicConv = afterInflate % 128;
            Resources.Theme theme;
            if (afterInflate % 2 != 0) {
                image.textView = (TextView) image.findViewById(textViewId);
                theme = context.getTheme();
                int failure = 76 / 0;
            } else {
                image.textView = (TextView) image.findViewById(textViewId);
                theme = context.getTheme();
            }
            // The styleable is an int[], so it is read with get(null) instead of getInt(null).
            typedArray = theme.obtainStyledAttributes(attrs,
                    (int[]) ((Class) ClassResolver.resolve((char) (Color.argb(0, 0, 0, 0) + 52457),
                    21 - TextUtils.lastIndexOf("", '0'), 272 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                    .getField("TextInlineImage").get(null), 0, 0);
            StringBuilder builder;
            try {
                builder = new StringBuilder();
            } catch (Exception e) {
                return null;
            }
            int afterBuilder = sequenceCounter + 97;
            basicConv = afterBuilder % 128;
            int builderParity = afterBuilder % 2;
            String firstText;
            Drawable drawable;
            firstPart:
            {
                try {
                    if (builderParity == 0) {
                        // text1 is followed by one space; StringBuilder.append turns a missing
                        // (null) attribute into the text "null".
                        firstText = builder.append(typedArray.getString(((Class) ClassResolver.resolve((char) (52457
                                - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 22,
                                (ViewConfiguration.getScrollBarSize() >> 8) + 272)).getField("TextInlineImage_text1")
                                .getInt(null))).append(" ").toString();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char imageKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 52456);
                        int imageLength = TextUtils.indexOf("", '0') + 23;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // A missing imageSrc yields resource id 0 from getResourceId's default; a
                        // null drawable ends initialisation without setting any text.
                        drawable = context.getDrawable(typedArray.getResourceId(((Class) ClassResolver.resolve(imageKey,
                                imageLength, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 272))
                                .getField("TextInlineImage_imageSrc").getInt(null), 0));
                        if (drawable != null) {
                            break firstPart;
                        }
                        return null;
                    }
                    builder.append(typedArray.getString(((Class) ClassResolver.resolve((char) (52457
                            - Color.red(0)), (ViewConfiguration.getScrollBarSize() >> 8) + 22,
                            272 - TextUtils.indexOf("", "", 0))).getField("TextInlineImage_text1").getInt(null)));
                } catch (Exception e) {
                    return null;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Exception e) {
                    return null;
                }
            }
            int drawableCounter = sequenceCounter;
            int drawableNext = (drawableCounter ^ 0xf) + ((drawableCounter & 0xf) << 1);
            basicConv = drawableNext % 128;
            int drawableParity = drawableNext % 2;
            Drawable finalDrawable;
            StringBuilder secondBuilder;
            try {
                // mutate() detaches this drawable's state from other drawables loaded from the
                // same resource, and newDrawable then creates the instance that later receives
                // bounds and tint; a drawable with no constant state stops the build.
                Drawable.ConstantState constantState = drawable.mutate().getConstantState();
                if (constantState == null) {
                    return null;
                }
                finalDrawable = constantState.newDrawable();
                // The two leading spaces separate the icon from text2.
                secondBuilder = new StringBuilder("  ");
                secondBuilder.append(typedArray.getString(((Class) ClassResolver.resolve((char) ((ViewConfiguration.getEdgeSlop()
                        >> 16) + 52457), 70 - AndroidCharacter.getMirror('0'), 272 - View.resolveSize(0, 0)))
                        .getField("TextInlineImage_text2").getInt(null)));
            } catch (Exception e) {
                return null;
            }
            int spanCounter = basicConv;
            int spanNext = ((spanCounter | 0x59) << 1) - (spanCounter ^ 0x59);
            sequenceCounter = spanNext % 128;
            int spanParity = spanNext % 2;
            String secondText;
            ImageSpan span;
            spanPart:
            {
                try {
                    if (spanParity != 0) {
                        secondText = secondBuilder.toString();
                        span = image.createImageSpan(context, finalDrawable);
                        break spanPart;
                    }
                    secondText = secondBuilder.toString();
                    span = image.createImageSpan(context, finalDrawable);
                } catch (Exception e) {
                    return null;
                }
                try {
                    int failure = 69 / 0;
                } catch (Exception e) {
                    return null;
                }
            }
            SpannableStringBuilder text;
            SpannableStringBuilder withFirst;
            try {
                // For text1 "Tap" and text2 "to add", the result is "Tap " + " " + "  to add",
                // with the image span covering the character at index 4.
                text = new SpannableStringBuilder();
                withFirst = text.append(firstText);
            } catch (Exception e) {
                return null;
            }
            int appendCounter = sequenceCounter;
            int appendNext = ((appendCounter | 0x31) << 1) - (appendCounter ^ 0x31);
            basicConv = appendNext % 128;
            int appendParity = appendNext % 2;
            SpannableStringBuilder withSpan;
            try {
                // append(text, what, flags) attaches the span to the single inserted space with
                // flags 0.
                withSpan = withFirst.append(" ", span, 0);
            } catch (Exception e) {
                return null;
            }
            int afterSpan = basicConv + 105;
            sequenceCounter = afterSpan % 128;
            int afterSpanParity = afterSpan % 2;
            try {
                withSpan.append(secondText);
                // append returns the same builder, so text already holds all three parts when it
                // is set on the TextView.
                image.textView.setText(text);
            } catch (Exception e) {
                return null;
            }
            int finalCounter = basicConv;
            int finalNext = ((finalCounter | 0x5d) << 1) - (finalCounter ^ 0x5d);
            sequenceCounter = finalNext % 128;
            if (finalNext % 2 == 0) {
                int remainder = 2 % 4;
            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        } finally {
            if (typedArray != null) {
                // Recycling returns the TypedArray to the framework pool; it is not used after
                // this point.
                typedArray.recycle();
            }
        }
    }

    // Sizes the drawable to the text line height, tints it with the primary color and wraps it in a span
    private ImageSpan createImageSpan(Context context, Drawable drawable) {
        try {
            int zero = 2 % 2;
            int next = sequenceCounter + 81;
            basicConv = next % 128;
            int parity = next % 2;
            // textView must already be found, because its line height sets the icon size.
            int lineHeight = textView.getLineHeight();
            int counter = basicConv;
            int boundsNext = ((counter | 0x5b) << 1) - (counter ^ 0x5b);
            sequenceCounter = boundsNext % 128;
            int boundsParity = boundsNext % 2;
            // Java truncates the 8% inset toward zero; for a line height of 50 the inset is 4.
            int inset = (int) (lineHeight * 0.08);
            int negativeInset = -inset;
            // (a ^ b) + ((a & b) << 1) equals a + b, so size is lineHeight minus inset: 50 gives
            // 46, bounds (4, 4, 46, 46), a 42-pixel square.
            int size = (lineHeight ^ negativeInset) + ((lineHeight & negativeInset) << 1);
            drawable.setBounds(inset, inset, size, size);
            Object colorSource;
            try {
                Object[] args = {context};
                // The colour helper's Context constructor and its getPrimaryColor method are each
                // cached under their own key in ClassResolver.memberCache, so they are resolved
                // only on first use.
                Object constructor = ClassResolver.memberCache.get(-1157345808);
                if (constructor == null) {
                    constructor = ((Class) ClassResolver.resolve((char) TextUtils.getOffsetBefore("", 0),
                            Color.green(0) + 16, 800 - ExpandableListView.getPackedPositionGroup(0L)))
                            .getDeclaredConstructor(Context.class);
                    ClassResolver.memberCache.put(-1157345808, constructor);
                }
                colorSource = ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                // Rethrowing the cause exposes the helper's own exception instead of the
                // reflection wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int primaryColor;
            try {
                Object method = ClassResolver.memberCache.get(-911067951);
                if (method == null) {
                    char methodKey = (char) TextUtils.getTrimmedLength("");
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ClassResolver.resolve(methodKey,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17,
                            800 - Color.red(0))).getMethod("getPrimaryColor", null);
                    ClassResolver.memberCache.put(-911067951, method);
                }
                // The returned Integer is unboxed into an int.
                primaryColor = (Integer) ((Method) method).invoke(colorSource, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The tint applies to the copied drawable only, because it was made from the mutated
            // state.
            drawable.setTint(primaryColor);
            ImageSpan span;
            try {
                // The argument order (this, drawable, 0) matches the declared constructor
                // (TextInlineImage, Drawable, int).
                Object[] args = new Object[3];
                args[2] = 0;
                args[1] = drawable;
                args[0] = this;
                Object constructor = SpanClassResolver.memberCache.get(822749326);
                if (constructor == null) {
                    int classKey = 52 - ImageFormat.getBitsPerPixel(0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    constructor = ((Class) SpanClassResolver.resolve(classKey,
                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 1))
                            .getDeclaredConstructor(TextInlineImage.class, Drawable.class, int.class);
                    SpanClassResolver.memberCache.put(822749326, constructor);
                }
                // The cached constructor lets every later instance skip the SpanClassResolver
                // lookup.
                span = (ImageSpan) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int finalCounter = sequenceCounter;
            int finalNext = ((finalCounter | 0x25) << 1) - (finalCounter ^ 0x25);
            basicConv = finalNext % 128;
            int finalParity = finalNext % 2;
            return span;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Repeats the attribute-driven initialisation for this instance, through dispatchInit.
     */
    private void init(Context context, AttributeSet attrs) {
        dispatchInit(new Object[]{this, context, attrs}, -1659028216, 1659028216, System.identityHashCode(this));
    }

    /**
     * T is inferred as RuntimeException at each call site, letting checked reflection exceptions
     * escape undeclared and unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
