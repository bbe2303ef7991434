/*
 * Sends a retail loan line transaction inquiry, given as a JSON object, to a SOAP backend and
 * returns the outcome as JSON. callBackend copies the account, bank, note, date range, channel and
 * user fields into a request. It points a binding stub at the endpoint and timeout named in the
 * input, then reads the reply's status code. Status 0 gives the transaction records and the
 * more-transactions value serialized by Jackson, another code gives the status text, and an
 * exception gives retCode -1. main runs one sample inquiry and prints backendOutput.
 */
package com.dalsatec.retailloanlinetransactioninquiry;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsatec.backend.DalsatecBackendProxy;
import com.dalsatec.examples.RetailLoanLineTransactionInquiryEndpoint1BindingStub;
import com.dalsatec.loanservices.RetailLoanLineTransReq;
import com.dalsatec.loanservices.RetailLoanLineTransResp;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class RetailLoanLineTransactionInquiry implements DalsatecBackendProxy {
	/**
	 * Shared by every instance and reassigned on each callBackend call.
	 */
	private static Logger logger = null; 

	public static void main(String[] args) {
		try {
			System.out.println("Running proxy..");
			JSONObject inputJSON = new JSONObject(); 
			inputJSON.put("Account", "1234567890");
			inputJSON.put("Bank", "102");
			inputJSON.put("Note", "9001");
			inputJSON.put("BeginDate", "");
			inputJSON.put("EndDate", "");
			// Milliseconds as a string, parsed with Integer.parseInt; a non-numeric value throws
			// and ends in the retCode -1 reply.
			inputJSON.put("webServicesTimeout", "5000");
			inputJSON.put("channelID", "AR");
			inputJSON.put("userID", "TESTUSER"); 
			inputJSON.put("sessionID", "ABCD-EFGH-IJKL"); 
			inputJSON.put("ANI", "5555550100"); 
			inputJSON.put("webServicesEndpoint", "http://webservice.example:81/TIBCO_LOANSVC_TESTU/Processes/ProcessStarters/SOAPProcessStarters/RetailLoanLineTransactionInquiry.serviceagent/RetailLoanLineTransactionInquiryEndpoint1");
			JSONObject responseJSON = new RetailLoanLineTransactionInquiry().callBackend(inputJSON);
			System.out.println("The status is " + responseJSON.getString("backendOutput"));
		} catch (Exception e) {
			System.out.println("Got exception - " +e.getMessage());
		}
	}

	public JSONObject callBackend(JSONObject callBackendInput) {
		JSONObject callBackendOutput = new JSONObject();
		String endPoint=null, wsTimeout=null, log_str=null;
		String logKey="";
		String cicsResponseCD = null;
		String cicsResponseDesc = null;
		logger = LogManager.getLogger("Backend");
		
		try {
			try
			{
				logKey=callBackendInput.getString("logKey"); 
			}
			catch (JSONException je)
			{
				// Used when the input has no logKey; if sessionID or ANI is also missing, this
				// throws past the inner catch into the outer one, giving retCode -1.
				logKey = "SessionID= " + callBackendInput.getString("sessionID") + " ANI= " + callBackendInput.getString("ANI") + " "; 
			} 
			logger.debug(logKey + "Input to RetailLoanLineTransactionInquiry Proxy from Composer: " + callBackendInput.toString()); 
			RetailLoanLineTransReq req = new  RetailLoanLineTransReq();
			req.setBank(callBackendInput.getString("Bank"));
			req.setChannelID(callBackendInput.getString("channelID"));
			req.setUserID(callBackendInput.getString("userID"));
			req.setAccount(callBackendInput.getString("Account"));
			req.setNote(callBackendInput.getString("Note"));
			req.setBeginDate(callBackendInput.getString("BeginDate"));
			req.setEndDate(callBackendInput.getString("EndDate"));
			//create backend endpoint definition
			RetailLoanLineTransactionInquiryEndpoint1BindingStub proxy = new RetailLoanLineTransactionInquiryEndpoint1BindingStub();
			wsTimeout =  callBackendInput.getString("webServicesTimeout");
			proxy.setTimeout(Integer.parseInt(wsTimeout));
			endPoint = callBackendInput.getString("webServicesEndpoint");
			proxy._setProperty("javax.xml.rpc.service.endpoint.address", endPoint);
			//make call to backend
			RetailLoanLineTransResp res = proxy.retailLoanLineTransactionInquiry(req);
			// A non-numeric status code throws NumberFormatException and falls into the -1 branch.
			int retCode = Integer.parseInt(res.getStatus().getStatusCD());
			if (retCode == 0)
			{
				ObjectMapper objectMapper = new ObjectMapper();		
				String jsonTransArray = objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(res.getRetailLoanLineTransInfo().getTransactionRecordList());			
				String more_trans = objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(res.getRetailLoanLineTransInfo().getMoreTrans());
				// Removes only "\r\n" pairs from the pretty-printed array; lone "\n" breaks and
				// the MoreTrans text stay as written.
				jsonTransArray = jsonTransArray.replaceAll("\r\n", "");
				// Built by concatenation, so backendOutput is a JSON string nested inside the
				// output object, e.g. {"retCode":"0","MoreTrans":..., "transDetails":[...]}.
				callBackendOutput.put("backendOutput", "{\"retCode\":\"0\",\"MoreTrans\":" + more_trans + ", \"transDetails\":" + jsonTransArray + "}");
				log_str = "{\"retCode\":\"" + retCode + "\",\"returnMessage\":\"" + res.getStatus().getStatusDesc() + "\"}";  
			}
			else
			{
				callBackendOutput.put("backendOutput", "{\"retCode\":\"" + retCode + "\",\"returnMessage\":\"" + res.getStatus().getStatusDesc() + "\"}");
				if (res.getStatus().getStatusDetails() != null)
				{
					cicsResponseCD = res.getStatus().getStatusDetails().getCICSResponseCode();
					cicsResponseDesc = res.getStatus().getStatusDetails().getCICSResponseDesc();
				}
				// The CICS fields stay null when the status has no details, and concatenation
				// writes them as the text "null".
				log_str = "{\"retCode\":\"" + retCode + "\",\"returnMessage\":\"" + res.getStatus().getStatusDesc() + "\",\"CICSResponseCode\":\"" + cicsResponseCD + "\",\"CICSResponseDesc\":\"" + cicsResponseDesc + "\"}";
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("While calling the WS at " + endPoint + " with timeout [" + wsTimeout + " ms], got exception - " + e.getMessage());			
			try {
				// JSONObject.quote escapes the exception text so the embedded message stays a
				// valid JSON string.
				callBackendOutput.put("backendOutput", "{\"retCode\":\"-1\",\"returnMessage\":" + JSONObject.quote(e.toString()) + "}");
			} catch (JSONException je) {
			}
		} finally { 
			//add log_str to output.  In case this errors the process continues as we don't want to affect the normal processing
			try { 
				// log_str is still null after an exception, and org.json's put with a null value
				// removes the key, so the output then has no log_str.
				callBackendOutput.put("log_str", log_str); 
			} catch (JSONException je) {
			} 
		}
		return callBackendOutput;
	}
}
