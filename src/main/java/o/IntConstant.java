/*
 * Fixed IntSource: getValue returns the constructor argument on every call, and release does
 * nothing.
 */
package o;

/**
 * 固定返回构造时给定的整数值，释放操作为空
 */
final class IntConstant implements IntSource {
    private final int value;

    public IntConstant(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void release() {
    }
}
