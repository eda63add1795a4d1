/*
 * Script item created through its Builder: builder() starts an empty one, updateBuilder() passes
 * this script to the builder's parent constructor, and build() makes the new ScriptInfo from the
 * builder's state.
 */
package com.im.ijcs.api.ddl.dto;

public class ScriptInfo extends AbstractItemConfigInfo implements UserItemConfigInfo {

    protected ScriptInfo(ScriptInfo.Builder builder) {
        super(builder);
    }

    @Override
    public String getGenericType() {
        return "SCRIPT";
    }

    public static class Builder extends AbstractItemConfigInfo.AbstractBuilder<ScriptInfo> {

        private Builder(ScriptInfo item) {
            super(item);
        }

        protected Builder() {
        }

        @Override
        public ScriptInfo build() {
            return new ScriptInfo(this);
        }

    }

    @Override
    public ScriptInfo.Builder updateBuilder() {
        return new ScriptInfo.Builder(this);
    }

    public static ScriptInfo.Builder builder() {
        return new ScriptInfo.Builder();
    }
}
