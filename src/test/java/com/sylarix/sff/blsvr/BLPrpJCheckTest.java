/*
 * Checks that BLPrpJCheck.registerCheck stores no cheque and no pay-exchange row when the CI
 * platform rejects the registration. Before each test both tables are emptied, a local platform
 * server starts on a free port, and ciplatform.EBAO_URL points at it. Afterwards the server stops
 * and the property is cleared, so later tests never reach a closed port.
 */
package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.schema.PrpJCheckSchema;
import com.sylarix.sff.schema.PrpJPayExchSchema;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.ciplatform.CIPlatformServer;

/** Registering a cheque of policies with the CI platform (its stand-in) and storing it. */
public class BLPrpJCheckTest {
    private CIPlatformServer platform;

    @Before
    public void start() throws Exception {
        SffDb.use();
        SffDb.exec("DELETE FROM PrpJCheck", "DELETE FROM PrpJPayExch");
        platform = new CIPlatformServer();
        // start(0) lets the server choose a free port and returns it, so the URL always matches
        // the port actually bound.
        System.setProperty("ciplatform.EBAO_URL", "http://127.0.0.1:" + platform.start(0) + "/ebao");
    }

    @After
    public void stop() {
        platform.stop();
        System.clearProperty("ciplatform.EBAO_URL");
    }

    /** The platform refuses a cheque with no policy: the registration fails and nothing is stored. */
    @Test
    public void refusedRegistrationStoresNothing() throws Exception {
        BLPrpJCheck check = new BLPrpJCheck();
        PrpJPayExchSchema exch = new PrpJPayExchSchema();
        exch.setComCode("34010000");
        exch.setCheckNo("CK1");
        check.getBLPrpJPayExch().setArr(exch);
        PrpJCheckSchema schema = new PrpJCheckSchema();
        schema.setCheckNo("CK1");
        check.setArr(schema);
        try {
            check.registerCheck("34010000", "1", "CK1", "AB1", "CB1", new String[0], new String[0]);
            fail("a refused registration was stored");
        } catch (Exception e) {
        }
        // Adding the two counts means a stored cheque or a stored pay-exchange row, either one
        // alone, fails the check.
        assertEquals(0, SffDb.count("PrpJCheck") + SffDb.count("PrpJPayExch"));
    }
}
