/*
 * Checks RetailLoanLineTransactionInquiry.callBackend against one LoanServiceStub shared by the
 * class. A known note gives retCode 0, MoreTrans N and the June transactions. An unknown note
 * gives the stub's status 100 and its message. Input lacking logKey gives retCode -1.
 */
package com.dalsatec.retailloanlinetransactioninquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsatec.stubs.LoanServiceStub;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RetailLoanLineTransactionInquiryTest {
  private static HttpServer loanService;

  @BeforeClass
  public static void startLoanService() throws Exception {
    loanService = LoanServiceStub.start(0);
  }

  @AfterClass
  public static void stopLoanService() {
    loanService.stop(0);
  }

  private static JSONObject input(String note) {
    // The stub keeps only transactions dated from BeginDate to EndDate, both ends included. The
    // dates compare as strings, so the yyyy-MM-dd form keeps that order correct.
    JSONObject input = new JSONObject("{\"Account\":\"1234567890\",\"Bank\":\"102\",\"BeginDate\":\"2026-06-01\",\"EndDate\":\"2026-06-30\","
        + "\"webServicesTimeout\":\"5000\",\"channelID\":\"AR\",\"userID\":\"TESTUSER\",\"logKey\":\"SESSIONID:TEST\"}");
    // Note is the loan number. The stub looks up Account and Note together as one key.
    input.put("Note", note);
    input.put("webServicesEndpoint", "http://localhost:" + loanService.getAddress().getPort() + "/RetailLoanLineTransactionInquiryEndpoint1");
    return input;
  }

  private static JSONObject backendOutput(JSONObject input) {
    // Only backendOutput is parsed, so these tests do not check log_str.
    return new JSONObject(new RetailLoanLineTransactionInquiry().callBackend(input).getString("backendOutput"));
  }

  @Test
  public void knownLoanGivesTheTransactionsInRange() {
    JSONObject output = backendOutput(input("9001"));
    assertEquals("0", output.getString("retCode"));
    // N means no more than LoanServiceStub.PAGE (3) transactions fell in the range, so this one
    // answer holds them all.
    assertEquals("N", output.getString("MoreTrans"));
    // JSONArray.similar compares elements in order but ignores key order within each object. The
    // expected order is the order the stub returns them in.
    assertTrue(new JSONArray("[{\"date\":\"2026-06-01\",\"description\":\"LATE FEE\",\"amount\":\"25.00\"},"
        + "{\"date\":\"2026-06-15\",\"description\":\"PAYMENT\",\"amount\":\"-150.00\"}]").similar(output.getJSONArray("transDetails")));
  }

  @Test
  public void unknownLoanGivesTheServiceCodeAndMessage() {
    JSONObject output = backendOutput(input("9999"));
    // The retCode here is the stub's StatusCD for a missing key, passed through as a string.
    assertEquals("100", output.getString("retCode"));
    assertEquals("No loan 9999 for customer 1234567890", output.getString("returnMessage"));
  }

  @Test
  public void inputWithoutLogKeyOrSessionIDGivesMinusOne() {
    // The input has no SessionID key at all, so removing logKey leaves the request with neither.
    JSONObject input = input("9001");
    input.remove("logKey");
    assertEquals("-1", backendOutput(input).getString("retCode"));
  }
}
