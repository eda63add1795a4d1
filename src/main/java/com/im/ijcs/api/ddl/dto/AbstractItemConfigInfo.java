package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlTransient;

/**
 * Base class for items that have a config string and a size value.
 *
 */
@XmlTransient
public abstract class AbstractItemConfigInfo extends AbstractItemInfo implements UserItemConfigInfo {
    /**
     * Adds a config string and a size to the item; both come only from the builder.
     */
    private final String config;
    private final int size;

    public AbstractItemConfigInfo(AbstractItemConfigInfo.AbstractBuilder<?> builder) {
        super(builder);
        this.config = builder.config;
        this.size = builder.size;
    }

    @Override
    public String getConfig() {
        return config;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public abstract AbstractItemConfigInfo.AbstractBuilder<?> updateBuilder();

    /**
     * Base builder for {@link AbstractItemConfigInfo} things.
     * <p>
     * Represents the valid (changeable) subset of the class's members.
     */
    public static abstract class AbstractBuilder<T extends UserItemInfo> extends AbstractItemInfo.AbstractBuilder<T> {
        protected String config;
        protected int size;

        protected AbstractBuilder() {
            super();
        }

        /**
         * Copies config and size from the existing item.
         */
        protected AbstractBuilder(AbstractItemConfigInfo item) {
            super(item);
            this.config = item.config;
            this.size = item.size;
        }

        /**
         * Starts from a plain item, so config is null and size is 0.
         */
        protected AbstractBuilder(AbstractItemInfo dto) {
            super(dto);
        }

        public AbstractItemConfigInfo.AbstractBuilder<T> setConfig(String config) {
            this.config = config;
            return this;
        }

        public AbstractItemConfigInfo.AbstractBuilder<T> setSize(int size) {
            this.size = size;
            return this;
        }

        @Override
        public abstract T build();
    }
}
