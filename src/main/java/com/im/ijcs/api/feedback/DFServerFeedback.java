/*
 * A feedback that has a server-side id, accepts event listeners and can be cancelled.
 */
package com.im.ijcs.api.feedback;

import com.im.commons.progress.DFFeedback;

public interface DFServerFeedback extends DFFeedback {

    String getId();

    void addListener(DFServerFeedbackEventListener listener);

    void cancel();
}
