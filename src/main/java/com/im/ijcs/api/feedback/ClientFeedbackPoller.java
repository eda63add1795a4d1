/*
 * Links client-side feedback objects to server-side ones and replicates progress between them
 * through a FeedbackManager.
 */
package com.im.ijcs.api.feedback;

import com.im.commons.progress.DFFeedback;

public interface ClientFeedbackPoller {

    void setFeedbackManager(FeedbackManager manager);

    DFServerFeedback register(DFFeedback clientFeedback);

    void unregister(DFFeedback clientFeedback);

    void replicate();
}
