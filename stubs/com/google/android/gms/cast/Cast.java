// Stand-in for the cast SDK's Cast: the options that its client builder reads.
package com.google.android.gms.cast;

public class Cast {

    public static class CastOptions {
        public Object castDevice;
        public long castFlags;
        public Object castListener;
        public Object extras;
    }
}
