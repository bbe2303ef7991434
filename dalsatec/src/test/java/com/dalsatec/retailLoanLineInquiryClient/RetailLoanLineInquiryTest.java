/*
 * Drives RetailLoanLineInquiry.callBackend with the JSON input a host would send, against one
 * LoanServiceStub shared by the whole class. It checks the backendOutput and log_str strings for a
 * known loan, an unknown loan and a timeout that is not a number.
 */
package com.dalsatec.retailLoanLineInquiryClient;

import static org.junit.Assert.assertEquals;

import com.dalsatec.stubs.LoanServiceStub;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RetailLoanLineInquiryTest {
  /**
   * The class starts this server once and stops it once, so the tests share it and must not change
   * its data.
   */
  private static HttpServer loanService;

  @BeforeClass
  public static void startLoanService() throws Exception {
    loanService = LoanServiceStub.start(0);
  }

  @AfterClass
  public static void stopLoanService() {
    loanService.stop(0);
  }

  private static JSONObject call(String loanNumber, String timeout) {
    // Only LoanNumber and webServicesTimeout change between tests. The customer number stays
    // fixed, so the stub finds its record only through the loan number.
    JSONObject input = new JSONObject("{\"ChannelID\":\"AR\",\"TranCode\":\"\",\"BankNumber\":\"\",\"BranchNumber\":\"\","
        + "\"CustomerBankNum\":\"\",\"CustomerNumber\":\"1234567890\",\"userID\":\"TESTUSER\",\"logKey\":\"SESSIONID:TEST\"}");
    input.put("LoanNumber", loanNumber);
    input.put("webServicesTimeout", timeout);
    input.put("webServicesEndpoint", "http://localhost:" + loanService.getAddress().getPort() + "/RetailLoanLineInquiryEndpoint1");
    return new RetailLoanLineInquiry().callBackend(input);
  }

  @Test
  public void knownLoanGivesItsPastDueAmount() {
    JSONObject output = call("9001", "5000");
    // These are exact string comparisons, so the key order and the absence of any other key in the
    // JSON text both matter.
    assertEquals("{\"retCode\":\"0\",\"PastDueAmount\":\"125.40\"}", output.getString("backendOutput"));
    assertEquals("{\"retCode\":\"0\",\"returnMessage\":\"Success\",\"CICSResponseCode\":\"0000\",\"CICSResponseMessage\":\"NORMAL\"}",
        output.getString("log_str"));
  }

  @Test
  public void unknownLoanGivesTheServiceCodeAndMessage() {
    JSONObject output = call("9999", "5000");
    // The message text is the stub's StatusDesc for a key it lacks: "No loan " plus the loan
    // number plus " for customer " plus the customer number.
    assertEquals("{\"retCode\":\"100\",\"returnMessage\":\"No loan 9999 for customer 1234567890\"}", output.getString("backendOutput"));
  }

  @Test
  public void nonNumericTimeoutGivesMinusOne() {
    // Both outputs are parsed rather than compared as whole strings, so the test pins only retCode
    // -1 and not any message wording.
    JSONObject output = call("9001", "five");
    assertEquals("-1", new JSONObject(output.getString("backendOutput")).getString("retCode"));
    assertEquals("-1", new JSONObject(output.getString("log_str")).getString("retCode"));
  }
}
