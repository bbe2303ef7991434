/*
 * Declares the remote operations of the retail loan line inquiry service. Each call takes a
 * request object and may fail with a RemoteException or with a service Status exception.
 */
package com.dalsatec.retail;

import com.dalsatec.LoanServices.RetailLoanLineInquiryRequest;
import com.dalsatec.LoanServices.RetailLoanLineInquiryResponse;
import com.dalsatec.LoanServices.RetailLoanMonthEndDetailsReply;
import com.dalsatec.LoanServices.Status;

public interface RetailLoanLineInquiry extends java.rmi.Remote {
	public RetailLoanMonthEndDetailsReply retailLoanMonthEndDetails(
			com.dalsatec.LoanServices.RetailLoanMonthEndDetailsRequest inputparams)
			throws java.rmi.RemoteException, com.dalsatec.LoanServices.Status;

	public RetailLoanLineInquiryResponse retailLoanLineInquiry(
			RetailLoanLineInquiryRequest inputparams)
			throws java.rmi.RemoteException, Status;
}
