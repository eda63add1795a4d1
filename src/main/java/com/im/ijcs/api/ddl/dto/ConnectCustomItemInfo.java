package com.im.ijcs.api.ddl.dto;

import java.io.Serializable;

/**
 * A custom item stored for a connect client.
 */
public class ConnectCustomItemInfo implements Serializable {
}
