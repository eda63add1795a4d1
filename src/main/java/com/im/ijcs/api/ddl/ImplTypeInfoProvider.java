package com.im.ijcs.api.ddl;

import com.im.ijcs.api.ddl.dto.ImplTypeInfo;

/**
 * supplier for implementation classes
 */
public interface ImplTypeInfoProvider {

    /**
     * get an implementation class for the given abstract class and implementation name
     * @param abstractParent interface
     * @param implementationName
     * @return the implementation class
     */
    <T extends ImplTypeInfo> Class<? extends T> getType(Class<T> abstractParent, String implementationName);
}
