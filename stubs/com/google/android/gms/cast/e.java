// Stand-in for the cast SDK's Cast: the options that its client builder reads.
package com.google.android.gms.cast;

public class e {

    public static class c {
        public Object a_4;
        public long d;
        public Object b;
        public Object c_3;
    }
}
