/*
 * View item created through its Builder: builder() starts an empty one, and updateBuilder() passes
 * this view to the builder's parent constructor for build() to turn into a new ViewInfo.
 */
package com.im.ijcs.api.ddl.dto;

public class ViewInfo extends AbstractItemInfo {

    public ViewInfo(Builder builder) {
        super(builder);
    }

    @Override
    public String getGenericType() {
        return "VIEW";
    }

    public static final class Builder extends AbstractBuilder<ViewInfo> {

        private Builder() {
        }

        private Builder(ViewInfo info) {
            super(info);
        }

        @Override
        public ViewInfo build() {
            return new ViewInfo(this);
        }
    }

    @Override
    public ViewInfo.Builder updateBuilder() {
        return new ViewInfo.Builder(this);
    }

    public static ViewInfo.Builder builder() {
        return new ViewInfo.Builder();
    }
}
