package com.im.commons.db.ddl;

import java.io.Serializable;

/**
 * Description of the connected database; the server implements it.
 */
public interface DBDatabaseInfo extends Serializable {

    /**
     * A column type as the database names it.
     */
    final class NativeType implements Serializable {

        /**
         * Kept as given: no case folding and no null check.
         */
        private final String nativeType;

        public NativeType(String nativeType) {
            this.nativeType = nativeType;
        }

        public String getNativeType() {
            return nativeType;
        }
    }
}
