// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EmojiCompatInitializer$LoadEmojiCompatRunnable {
    public static final Map<Integer, Object> getEndX = new ConcurrentHashMap<>();

    public static Object CipherOutputStream(char key, int length, int offset) {
        return EmojiCompatInitializer$LoadEmojiCompatRunnable.class;
    }
}
