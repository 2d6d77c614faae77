// Stand-in for the content-providers library's Call: one call-log row, with the framework's
// CallLog.Calls type numbers.
package me.everything.providers.android.calllog;

import android.provider.CallLog;

public class Call {
    public String number;
    public long duration;
    public CallType type;
    public long callDate;

    public enum CallType {
        INCOMING(CallLog.Calls.INCOMING_TYPE),
        OUTGOING(CallLog.Calls.OUTGOING_TYPE),
        MISSED(CallLog.Calls.MISSED_TYPE),
        UNKNOWN(0);

        private final int val;

        CallType(int val) {
            this.val = val;
        }

        public static CallType fromVal(int val) {
            for (CallType type : values())
                if (type.val == val)
                    return type;
            return UNKNOWN;
        }
    }
}
