/*
 * Defines how a voice result is consumed, either whole, with a Context, or as bare Slots, each
 * call returning an int status.
 */
package com.elnotra.voice.util;

import android.content.Context;

import com.elnotra.voice.model.Slots;
import com.elnotra.voice.model.VoiceResponse;

public interface VoiceHandler {
    int handleResponse(VoiceResponse voiceResponse);
    int handleResponseWithContext(VoiceResponse voiceResponse, Context context);
    int handleSlots(final Slots slots, final Context context);
    int getStatus();
}
