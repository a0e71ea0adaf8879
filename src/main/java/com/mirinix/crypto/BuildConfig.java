package com.mirinix.crypto;

import android.graphics.Color;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import decoder.DecodeState;
import decoder.ReflectionCache;

public final class BuildConfig {
  private static int counterState;
  private static int counterSeed = 1;
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  private static int lengthKey;
  private static int offsetKey;
  private static int initSeed = 1;
  public static final int VERSION_CODE = 291;
  public static final String VERSION_NAME = "3.7.0";
  private static int charKey;
  private static byte[] encodedBytes;
  private static short[] encodedShorts;
  public static final String APPLICATION_ID;
  private static int initState;

  static {
    initKeys();
    int start = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1002733456;
    byte mask = (byte) (47 - TextUtils.getTrimmedLength(""));
    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    short shift = (short) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
    int seed = -638870712 - TextUtils.indexOf("", '0');
    int lengthSeed = TextUtils.getOffsetBefore("", 0) - 49;
    Object[] result;
    Object[] output = result = new Object[1];
    decode(start, mask, shift, seed, lengthSeed, result);
    APPLICATION_ID = ((String) output[0]).intern();
    int flow = initSeed + 29;
    initState = flow % 128;
    int parity = flow % 2;
  }

  // Decodes an obfuscated string from the encoded tables and stores it in result[0].
  private static void decode(int start, byte mask, short shift, int seed, int lengthSeed, Object[] result) {
    try {
      int zero = 2 % 2;
      DecodeState state = new DecodeState();
      StringBuilder builder = new StringBuilder();
      int lengthMask = lengthKey;
      Throwable failure;
      decoding: {
        int length;
        try {
          Object[] args = new Object[2];
          args[1] = lengthMask;
          args[0] = lengthSeed;
          Object method = ReflectionCache.methodCache.get(-983958043);
          if (method == null) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            method = ((Class) ReflectionCache.loadClass((char) (11033
                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                Color.green(0) + 22, View.MeasureSpec.getMode(0) + 1384))
                .getMethod("c", int.class, int.class);
            ReflectionCache.methodCache.put(-983958043, method);
          }
          length = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break decoding;
        }
        int fromBytes;
        if (length == -1) {
          fromBytes = 1;
        } else {
          fromBytes = 0;
        }
        if (fromBytes != 0) {
          byte[] bytes = BuildConfig.encodedBytes;
          if (bytes != null) {
            int flow = counterSeed + 91;
            counterState = flow % 128;
            int count;
            byte[] decoded;
            if (flow % 2 != 0) {
              count = bytes.length;
              decoded = new byte[count];
            } else {
              count = bytes.length;
              decoded = new byte[count];
            }
            for (int k = 0; k < count; k++) {
              byte raw = bytes[k];
              byte value;
              try {
                Object[] args = {(int) raw};
                Object method = ReflectionCache.methodCache.get(-1014113392);
                if (method == null) {
                  char c = (char) (60968 - (KeyEvent.getMaxKeyCode() >> 16));
                  float pointLength = PointF.length(0.0F, 0.0F);
                  method = ((Class) ReflectionCache.loadClass(c,
                      20 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                      (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18))
                      .getMethod("b", int.class);
                  ReflectionCache.methodCache.put(-1014113392, method);
                }
                value = (Byte) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decoding;
              }
              decoded[k] = value;
            }
            bytes = decoded;
          }
          if (bytes != null) {
            byte[] source = BuildConfig.encodedBytes;
            int offsetMask = offsetKey;
            int index;
            try {
              Object[] args = new Object[2];
              args[1] = offsetMask;
              args[0] = start;
              Object method = ReflectionCache.methodCache.get(-983958043);
              if (method == null) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                method = ((Class) ReflectionCache.loadClass((char) (11034
                    - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22,
                    1384 - (android.os.Process.myTid() >> 22))).getMethod("c", int.class, int.class);
                ReflectionCache.methodCache.put(-983958043, method);
              }
              index = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              Throwable cause = thrown.getCause();
              if (cause != null) {
                throw cause;
              }
              throw thrown;
            }
            length = (byte) ((byte) (int) (source[index] ^ 0xbf28469f0c50b274L)
                + (int) (lengthKey ^ 0xbf28469f0c50b274L));
          } else {
            length = (short) ((short) (int) (encodedShorts[start
                + (int) (offsetKey ^ 0xbf28469f0c50b274L)] ^ 0xbf28469f0c50b274L)
                + (int) (lengthKey ^ 0xbf28469f0c50b274L));
          }
        }
        if (length > 0) {
          int firstIndex = start + length - 2 + (int) (offsetKey ^ 0xbf28469f0c50b274L);
          int extra;
          if (fromBytes != 0) {
            int flow = counterState + 99;
            counterSeed = flow % 128;
            if (flow % 2 != 0) {
              extra = 1;
            } else {
              extra = 0;
            }
          } else {
            extra = 0;
          }
          state.index = firstIndex + extra;
          int charMask = BuildConfig.charKey;
          Object built;
          try {
            Object[] args = new Object[4];
            args[3] = builder;
            args[2] = charMask;
            args[1] = seed;
            args[0] = state;
            Object method = ReflectionCache.methodCache.get(1989043632);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionChild(0L)
                  + 30659), TextUtils.indexOf("", "") + 86, Color.red(0) + 2584))
                  .getMethod("a", Object.class, int.class, int.class, Object.class);
              ReflectionCache.methodCache.put(1989043632, method);
            }
            built = ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decoding;
          }
          ((StringBuilder) built).append(state.current);
          state.previous = state.current;
          byte[] bytes = BuildConfig.encodedBytes;
          if (bytes != null) {
            int count = bytes.length;
            byte[] decoded = new byte[count];
            int flow = counterState + 117;
            counterSeed = flow % 128;
            int parity = flow % 2;
            for (int k = 0; k < count; k++) {
              decoded[k] = (byte) (int) (bytes[k] ^ 0xbf28469f0c50b274L);
            }
            bytes = decoded;
          }
          int hasBytes = bytes != null ? 1 : 0;
          state.position = 1;
          while (state.position < length) {
            if ((hasBytes ^ 1) != 1) {
              byte raw = (byte) (int) (BuildConfig.encodedBytes[state.index--] ^ 0xbf28469f0c50b274L);
              state.current = (char) (state.previous + ((byte) (raw + shift) ^ mask));
              int flow = counterState + 59;
              counterSeed = flow % 128;
              int parity = flow % 2;
            } else {
              short raw = (short) (int) (encodedShorts[state.index--] ^ 0xbf28469f0c50b274L);
              state.current = (char) (state.previous + ((short) (raw + shift) ^ mask));
            }
            builder.append(state.current);
            state.previous = state.current;
            state.position++;
          }
        }
        String text = builder.toString();
        int flow = counterSeed + 101;
        counterState = flow % 128;
        if (flow % 2 != 0) {
          int trap = 0 / 0;
          result[0] = text;
          return;
        }
        result[0] = text;
        return;
      }
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static void initKeys() {
    offsetKey = -932498940;
    lengthKey = 206615092;
    charKey = 709154670;
    encodedBytes = new byte[]{-96, 95, -84, 92, 84, 110, -25, 89, -84, 74, 97, -102, -91, 87, 116};
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
    throw (T) th;
  }
}
