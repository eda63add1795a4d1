package com.im.commons.progress;

/**
 * Progress feedback handed to long running operations; the server and its clients implement it.
 */
public interface DFFeedback {
}
