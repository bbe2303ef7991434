/*
 * Declares the JAX-RPC service that hands out RetailLoanLineInquiry proxies, either at its stored
 * endpoint address or at a URL the caller supplies.
 */
package com.dalsatec.retail;

public interface RetailLoanLineInquiryServiceagent extends javax.xml.rpc.Service {
    public String getRetailLoanLineInquiryEndpoint1Address();

    public RetailLoanLineInquiry getRetailLoanLineInquiryEndpoint1() throws javax.xml.rpc.ServiceException;

    public RetailLoanLineInquiry getRetailLoanLineInquiryEndpoint1(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
