/*
 * Checks that RetailLoanLineInquiryServiceagentLocator, pointed at a local LoanServiceStub server,
 * fetches month-end details for a loan over SOAP. It also checks that setting an address for a
 * port name the locator does not know throws ServiceException.
 */
package com.dalsatec.retail;

import static org.junit.Assert.assertEquals;

import com.dalsatec.LoanServices.RetailLoanMonthEndDetailsReply;
import com.dalsatec.LoanServices.RetailLoanMonthEndDetailsRequest;
import com.dalsatec.stubs.LoanServiceStub;
import com.sun.net.httpserver.HttpServer;

import javax.xml.rpc.ServiceException;

import org.junit.Test;

public class RetailLoanLineInquiryServiceagentLocatorTest {

  @Test
  public void monthEndDetailsOfAKnownLoan() throws Exception {
    // Port 0 lets the system pick a free port. The next lines read that port back from the server
    // to build the address.
    HttpServer loanService = LoanServiceStub.start(0);
    try {
      RetailLoanLineInquiryServiceagentLocator locator = new RetailLoanLineInquiryServiceagentLocator();
      // The stub serves every path from "/" and picks its answer by the body's first element, so
      // the root path is enough here.
      locator.setEndpointAddress("RetailLoanLineInquiryEndpoint1", "http://localhost:" + loanService.getAddress().getPort() + "/");
      RetailLoanMonthEndDetailsRequest request = new RetailLoanMonthEndDetailsRequest();
      request.setCustomerNumber("1234567890");
      request.setLoanNumber("9001");
      RetailLoanMonthEndDetailsReply reply = locator.getRetailLoanLineInquiryEndpoint1().retailLoanMonthEndDetails(request);
      assertEquals("0", reply.getStatus().getStatusCD());
      assertEquals("125.40", reply.getRetailLoanLineInquiryInfo().getPastDueAmount());
    } finally {
      // Stopping the server in finally frees the port even when an assertion fails.
      loanService.stop(0);
    }
  }

  @Test(expected = ServiceException.class)
  public void unknownPortNameIsRefused() throws Exception {
    new RetailLoanLineInquiryServiceagentLocator().setEndpointAddress("RetailLoanLineInquiryEndpoint2", "http://localhost/");
  }
}
