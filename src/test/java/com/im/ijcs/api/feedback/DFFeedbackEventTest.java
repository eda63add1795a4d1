/*
 * Checks that a feedback event reports the id of the server feedback it came from, along with its
 * feedback method and parameters.
 */
package com.im.ijcs.api.feedback;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DFFeedbackEventTest {

    @Test
    void eventCarriesTheIdOfItsServerFeedback() {
        // A minimal feedback whose only behaviour is its id; adding listeners and cancelling do
        // nothing, as the test needs neither.
        DFServerFeedback feedback = new DFServerFeedback() {
            @Override
            public String getId() {
                return "feedback-7";
            }

            @Override
            public void addListener(DFServerFeedbackEventListener listener) {
            }

            @Override
            public void cancel() {
            }
        };

        // A progress event with parameters 3 and 10.
        DFFeedbackEvent event = new DFFeedbackEvent(feedback, DFFeedbackEvent.FeedbackMethod.progress, new Object[]{3, 10});

        assertEquals("feedback-7", event.getId());
        assertEquals(DFFeedbackEvent.FeedbackMethod.progress, event.getMethod());
        assertArrayEquals(new Object[]{3, 10}, event.getParams());
    }
}
