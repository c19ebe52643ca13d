package com.sylarix.indiv.ci.interf;

import com.sylarix.prpall.blsvr.cb.BLPolicy;
import com.sylarix.utility.database.DbPool;

/**
 * Reads the CI platform's reply to an endorsement query: a failed query is an error naming the
 * platform's message.
 */
public class EndorseQueryDecoder {

    public void decode(DbPool dbpool, BLPolicy iBLPolicy, String iReplyXml) throws Exception {
        CIResponse.check(iReplyXml, "EndorseQueryDecoder.decode");
    }
}
