package k;

import okio.Buffer;

/** Stand-in for the obfuscated okio byte buffer, handing on to okio-jvm's Buffer. */
public final class f_2 {
    public final Buffer buffer = new Buffer();

    public f_2 A0(String string, int beginIndex, int endIndex) {
        buffer.writeUtf8(string, beginIndex, endIndex);
        return this;
    }

    public f_2 u0(int b) {
        buffer.writeByte(b);
        return this;
    }

    public f_2 B0(int codePoint) {
        buffer.writeUtf8CodePoint(codePoint);
        return this;
    }

    public String n0() {
        return buffer.readUtf8();
    }
}
