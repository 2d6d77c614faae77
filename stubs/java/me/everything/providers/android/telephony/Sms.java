// Stand-in for the content-providers library's Sms: one SMS row, with the framework's message
// type numbers.
package me.everything.providers.android.telephony;

import android.provider.Telephony;

public class Sms {
    public String address;
    public String body;
    public MessageType type;
    public long sentDate;

    public enum MessageType {
        ALL(Telephony.TextBasedSmsColumns.MESSAGE_TYPE_ALL),
        INBOX(Telephony.TextBasedSmsColumns.MESSAGE_TYPE_INBOX),
        SENT(Telephony.TextBasedSmsColumns.MESSAGE_TYPE_SENT),
        DRAFT(Telephony.TextBasedSmsColumns.MESSAGE_TYPE_DRAFT),
        OUTBOX(Telephony.TextBasedSmsColumns.MESSAGE_TYPE_OUTBOX),
        FAILED(Telephony.TextBasedSmsColumns.MESSAGE_TYPE_FAILED),
        QUEUED(Telephony.TextBasedSmsColumns.MESSAGE_TYPE_QUEUED);

        private final int val;

        MessageType(int val) {
            this.val = val;
        }

        public static MessageType fromVal(int val) {
            for (MessageType type : values())
                if (type.val == val)
                    return type;
            return ALL;
        }
    }
}
