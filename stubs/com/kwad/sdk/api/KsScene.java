package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's ad request; see KsLoadManager. Only the position id is used.
 */
public class KsScene {
    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * Ignored here, whereas the real builder records the flag.
         */
        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
