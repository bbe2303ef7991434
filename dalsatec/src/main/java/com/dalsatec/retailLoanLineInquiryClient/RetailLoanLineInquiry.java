/*
 * Calls the retail loan line inquiry web service for one loan and reports the outcome as JSON
 * strings. callBackend copies fields from the input JSON into a request. It then points a fresh
 * stub at the endpoint and timeout also taken from the input. Finally it turns the reply status
 * into a backendOutput string and a log_str string. Exceptions are caught and reported as retCode
 * -1, so callers get a result object instead of an exception.
 */
package com.dalsatec.retailLoanLineInquiryClient;

import com.dalsatec.backend.DalsatecBackendProxy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class RetailLoanLineInquiry implements DalsatecBackendProxy {

  private static Logger logger = LogManager.getLogger( "Backend" );  
  private static final String SERVICE_NAME = "RetailLoanLineInquiry";

  public RetailLoanLineInquiry() {  }
  

  /**
   * Runs one sample inquiry with fixed test values and prints both result strings; any exception,
   * including a missing result key, is reported on standard error.
   */
  public static void main(String [] args) {  
    try {  
      JSONObject input = new JSONObject();

      input.put("ChannelID","AR");
      input.put("TranCode","");
      input.put("BankNumber","");
      input.put("BranchNumber","");
      input.put("CustomerBankNum","");
      input.put("CustomerNumber","1234567890");
      input.put("LoanNumber","9001");
      input.put("userID","TESTUSER");
      input.put("logKey","SESSIONID:XXXX-XXXX");
    
      input.put("webServicesTimeout","5000");
       input.put("webServicesEndpoint","http://loansvc-test.example:81/TIBCO_LOANSVC_TESTU/Processes/ProcessStarters/SOAPProcessStarters/RetailLoanLineInquiry.serviceagent/RetailLoanLineInquiryEndpoint1");

      RetailLoanLineInquiry client = new RetailLoanLineInquiry();
      JSONObject output = client.callBackend(input);

      System.out.println( "backend Output : "+output.getString("backendOutput"));
      System.out.println( "The Log String is : "+output.getString("log_str"));
    }  catch(Exception e) {  
      System.err.println( "Failed to parse wsdl input or output. "+e.getMessage());
    }
  }

  public JSONObject callBackend(JSONObject input) {
    JSONObject result = new JSONObject();
    String endPoint = null;
    String wsTimeout = null;
    String log_str = null;
    String logKey = "";

    try {
      // get log key
      logKey = input.getString("logKey");
      logger.debug(logKey + " " + SERVICE_NAME +" Input: " + input.toString());

      // Prepare the WS Params
      com.dalsatec.LoanServices.RetailLoanLineInquiryRequest req = new com.dalsatec.LoanServices.RetailLoanLineInquiryRequest();
      // Each getString throws JSONException when its key is absent, so every listed key must be
      // present even when its value is empty.
      req.setTranCode(input.getString("TranCode"));
      req.setBankNumber(input.getString("BankNumber"));
      req.setBranchNumber(input.getString("BranchNumber"));
      req.setChannelID(input.getString("ChannelID"));
      req.setCustomerBankNum(input.getString("CustomerBankNum"));
      req.setCustomerNumber(input.getString("CustomerNumber"));
      req.setLoanNumber(input.getString("LoanNumber"));
      // The request's operator ID comes from the input's userID key.
      req.setOperatorID(input.getString("userID"));

      // Configurable Backend Attributes  
      wsTimeout = input.getString( "webServicesTimeout");
      endPoint = input.getString("webServicesEndpoint");

      // Create WS Stub
      com.dalsatec.retail.RetailLoanLineInquiryEndpoint1BindingStub proxy = new com.dalsatec.retail.RetailLoanLineInquiryEndpoint1BindingStub();
      proxy._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, endPoint);
      // The timeout string is taken as milliseconds, so 5000 gives a five second limit; a
      // non-numeric value throws NumberFormatException into the catch.
      proxy.setTimeout(Integer.parseInt( wsTimeout));

      // Call WS and process response
      com.dalsatec.LoanServices.RetailLoanLineInquiryResponse resp = proxy.retailLoanLineInquiry( req);
      // The status code arrives as text; a code such as 08 parses to 8, and a non-numeric code
      // lands in the catch as retCode -1.
      int retCode = Integer.parseInt( resp.getStatus().getStatusCD());
      
      // Built for every reply, including the CICS response details, but logged only when the code
      // is non-zero; it is always returned as log_str.
      log_str = "{\"retCode\":\""+retCode+"\"," +
                "\"returnMessage\":\"" + resp.getStatus().getStatusDesc() + "\","+
                "\"CICSResponseCode\":\"" + resp.getStatus().getStatusDetails().getCICSResponseCode() + "\","+
                "\"CICSResponseMessage\":\"" + resp.getStatus().getStatusDetails().getCICSResponseDesc() + "\"}";
      if(retCode == 0) {  // Success
        // A zero code returns just the past due amount, read from the inquiry info block.
        result.put("backendOutput","{\"retCode\":\"0\",\"PastDueAmount\":\""+resp.getRetailLoanLineInquiryInfo().getPastDueAmount()+"\"}");
      } else { //if(retCode == 0)
        result.put("backendOutput","{\"retCode\":\""+retCode+"\",\"returnMessage\":\"" + resp.getStatus().getStatusDesc() + "\"}");
        logger.error(logKey + " " + SERVICE_NAME +" WebService retCode is non-zero " + log_str);
      } //if(retCode == 0)
    } catch(Exception e) {
      // endPoint and wsTimeout are still null in this message if the failure happened before they
      // were read.
      logger.error(logKey + " " + SERVICE_NAME +" While calling the WS at " + endPoint + " with timeout [" + wsTimeout + " ms], got exception - "+ e.getMessage());
      e.printStackTrace();
      log_str = "{\"retCode\":\"-1\",\"returnMessage\":"+  JSONObject.quote(e.getMessage()) +"}";
      // Set Error message in backendOutput
      try {
        // Uses toString, which adds the exception class name, whereas log_str above holds only the
        // message; quote escapes the text so the string stays valid JSON.
        result.put("backendOutput","{\"retCode\":\"-1\",\"returnMessage\":" + JSONObject.quote(e.toString()) + "}");          
      } catch(JSONException je) {
        // put() failed; ignored
      }
    } finally {
      try {
          // Placed in finally so log_str is added on the success, non-zero and exception paths
          // alike.
          result.put("log_str",log_str);
      } catch(JSONException e2) {
        // put() failed; ignored
      }      
    }
    return result;
  }
}
