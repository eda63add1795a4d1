/*
 * Config-bearing view item created through its Builder. builder() starts an empty one,
 * updateBuilder() starts from this view config, and fromViewInfo starts from a plain ViewInfo. It
 * reports the same "VIEW" category as ViewInfo.
 */
package com.im.ijcs.api.ddl.dto;

public final class ViewConfigInfo extends AbstractItemConfigInfo implements UserItemConfigInfo {

    protected ViewConfigInfo(ViewConfigInfo.Builder builder) {
        super(builder);
    }

    @Override
    public String getGenericType() {
        return "VIEW";
    }

    public static final class Builder extends AbstractBuilder<ViewConfigInfo> {

        private Builder(ViewConfigInfo item) {
            super(item);
        }

        private Builder(ViewInfo item) {
            super(item);
        }

        private Builder() {
        }

        @Override
        public ViewConfigInfo build() {
            return new ViewConfigInfo(this);
        }
    }

    @Override
    public ViewConfigInfo.Builder updateBuilder() {
        return new ViewConfigInfo.Builder(this);
    }

    public static ViewConfigInfo.Builder fromViewInfo(ViewInfo src) {
        return new ViewConfigInfo.Builder(src);
    }

    public static ViewConfigInfo.Builder builder() {
        return new ViewConfigInfo.Builder();
    }
}
