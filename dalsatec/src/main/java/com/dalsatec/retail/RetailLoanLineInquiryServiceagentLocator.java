/*
 * Builds Axis client stubs for the retail loan line inquiry service, which exposes a single port.
 * The stored endpoint address is read each time a stub is built without an explicit URL. The WSDD
 * service name is applied as the port name of each such stub, so changing either value affects
 * only stubs obtained afterwards. Lookups by port name compare only the QName local part. Lookups
 * by interface go through getPort, which wraps any construction failure in a ServiceException.
 */
package com.dalsatec.retail;

public class RetailLoanLineInquiryServiceagentLocator extends org.apache.axis.client.Service implements com.dalsatec.retail.RetailLoanLineInquiryServiceagent {

    public RetailLoanLineInquiryServiceagentLocator() {
    }


    public RetailLoanLineInquiryServiceagentLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    /**
     * Lets the base service load the WSDL at wsdlLoc and bind to the service named sName; failures
     * surface as ServiceException.
     */
    public RetailLoanLineInquiryServiceagentLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for RetailLoanLineInquiryEndpoint1
    private java.lang.String RetailLoanLineInquiryEndpoint1_address = "http://loan-uat.example:12117/Processes/ProcessStarters/SOAPProcessStarters/RetailLoanLineInquiry.serviceagent/RetailLoanLineInquiryEndpoint1";
    public java.lang.String getRetailLoanLineInquiryEndpoint1Address() {
        return RetailLoanLineInquiryEndpoint1_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String RetailLoanLineInquiryEndpoint1WSDDServiceName = "RetailLoanLineInquiryEndpoint1";

    public java.lang.String getRetailLoanLineInquiryEndpoint1WSDDServiceName() {
        return RetailLoanLineInquiryEndpoint1WSDDServiceName;
    }

    /**
     * The new name is applied only to stubs built after this call; stubs already returned keep the
     * name they were given.
     */
    public void setRetailLoanLineInquiryEndpoint1WSDDServiceName(java.lang.String name) {
        RetailLoanLineInquiryEndpoint1WSDDServiceName = name;
    }

    public com.dalsatec.retail.RetailLoanLineInquiry getRetailLoanLineInquiryEndpoint1() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The stored address is parsed again on every call, so a malformed value set through
            // setRetailLoanLineInquiryEndpoint1EndpointAddress shows up here as a ServiceException
            // wrapping the MalformedURLException.
            endpoint = new java.net.URL(RetailLoanLineInquiryEndpoint1_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getRetailLoanLineInquiryEndpoint1(endpoint);
    }

    public com.dalsatec.retail.RetailLoanLineInquiry getRetailLoanLineInquiryEndpoint1(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // The stub is bound to portAddress and to this service; the stored address field is
            // not consulted on this path.
            com.dalsatec.retail.RetailLoanLineInquiryEndpoint1BindingStub _stub = new com.dalsatec.retail.RetailLoanLineInquiryEndpoint1BindingStub(portAddress, this);
            _stub.setPortName(getRetailLoanLineInquiryEndpoint1WSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub yields null instead of an exception, so callers
            // of this overload must check the result.
            return null;
        }
    }

    /**
     * The string is stored without being checked; an existing stub keeps the URL it was created
     * with, and a bad value fails only when the next stub is built.
     */
    public void setRetailLoanLineInquiryEndpoint1EndpointAddress(java.lang.String address) {
        RetailLoanLineInquiryEndpoint1_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // isAssignableFrom is true when the requested interface is RetailLoanLineInquiry
            // itself or a subtype of it; any other interface falls through to the exception below.
            if (com.dalsatec.retail.RetailLoanLineInquiry.class.isAssignableFrom(serviceEndpointInterface)) {
                com.dalsatec.retail.RetailLoanLineInquiryEndpoint1BindingStub _stub = new com.dalsatec.retail.RetailLoanLineInquiryEndpoint1BindingStub(new java.net.URL(RetailLoanLineInquiryEndpoint1_address), this);
                _stub.setPortName(getRetailLoanLineInquiryEndpoint1WSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure while building the stub, such as a malformed stored address or an
            // AxisFault, is wrapped so callers see only ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName from any namespace with this local name
        // selects the known port.
        if ("RetailLoanLineInquiryEndpoint1".equals(inputPortName)) {
            return getRetailLoanLineInquiryEndpoint1();
        }
        else  {
            // For an unknown port name a stub is still built from the interface and then renamed
            // to the requested port; if the interface does not match, getPort throws before the
            // cast.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://xmlns.example.com/1242302895081", "RetailLoanLineInquiry.serviceagent");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is created on the first call and holds one QName, so the iterator always yields
     * exactly that port.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://xmlns.example.com/1242302895081", "RetailLoanLineInquiryEndpoint1"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Port names are matched exactly and case-sensitively; any other name is rejected.
if ("RetailLoanLineInquiryEndpoint1".equals(portName)) {
            setRetailLoanLineInquiryEndpoint1EndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Delegates on the local part only, ignoring the namespace; a null portName throws
        // NullPointerException here.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
