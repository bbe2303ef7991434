/*
 * Stand-in for the loan services (RetailLoanLineInquiry and RetailLoanLineTransactionInquiry),
 * servers that can't be had here. It answers SOAP 1.1 document/literal posts on any path from the
 * loans in loans.txt, choosing the answer by the local name of the body's first element.
 */
package com.dalsatec.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LoanServiceStub {
  /** Transactions sent in one answer at the most; MoreTrans tells whether more remain. */
  static final int PAGE = 3;

  // Both keyed by customer (or account) number and loan (or note) number.
  private final Map<String, String> pastDue = new HashMap<>();
  private final Map<String, List<String[]>> transactions = new HashMap<>();

  LoanServiceStub() throws IOException {
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        LoanServiceStub.class.getResourceAsStream("/loans.txt"), StandardCharsets.UTF_8))) {
      for (String line; (line = in.readLine()) != null; ) {
        if (line.isBlank() || line.startsWith("#")) continue;
        String[] f = line.split("\\|");
        String key = f[1] + "|" + f[2];
        if (f[0].equals("LOAN")) pastDue.put(key, f[3]);
        else transactions.computeIfAbsent(key, k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 3, 6));
      }
    }
  }

  /** Starts the stand-in on the given port (0 picks a free one) of this machine. */
  public static HttpServer start(int port) throws IOException {
    LoanServiceStub stub = new LoanServiceStub();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", stub::handle);
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    HttpServer server = start(Integer.parseInt(args[0]));
    System.out.println("Loan service stand-in listening on port " + server.getAddress().getPort());
  }

  private void handle(HttpExchange exchange) throws IOException {
    int code = 200;
    String body;
    try {
      Element request = firstBodyElement(exchange);
      switch (request.getLocalName()) {
        case "RetailLoanLineInquiryRequest":
          body = inquiry(request, "RetailLoanLineInquiryResponse");
          break;
        case "RetailLoanMonthEndDetailsRequest":
          body = inquiry(request, "RetailLoanMonthEndDetailsReply");
          break;
        case "RetailLoanLineTransReq":
          body = transactions(request);
          break;
        default:
          throw new IllegalArgumentException("Unknown request " + request.getLocalName());
      }
    } catch (Exception e) {
      code = 500;
      body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + e + "</faultstring></soapenv:Fault>";
    }
    byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
        + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    exchange.sendResponseHeaders(code, out.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(out);
    }
  }

  private static Element firstBodyElement(HttpExchange exchange) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Node node = factory.newDocumentBuilder().parse(exchange.getRequestBody())
        .getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
    while (node.getNodeType() != Node.ELEMENT_NODE) node = node.getNextSibling();
    return (Element) node;
  }

  private static String field(Element request, String name) {
    return request.getElementsByTagNameNS("*", name).item(0).getTextContent();
  }

  /** The inquiry and the month-end details answer alike, under their own root element. */
  private String inquiry(Element request, String root) {
    String customer = field(request, "CustomerNumber"), loan = field(request, "LoanNumber");
    String key = customer + "|" + loan;
    String info = pastDue.containsKey(key)
        ? "<RetailLoanLineInquiryInfo><PastDueAmount>" + pastDue.get(key) + "</PastDueAmount></RetailLoanLineInquiryInfo>" : "";
    return answer(request, root, customer, loan, info);
  }

  /** The loan's transactions dated within BeginDate..EndDate (inclusive; empty is open), a page at the most. */
  private String transactions(Element request) {
    String account = field(request, "Account"), note = field(request, "Note");
    String key = account + "|" + note;
    String begin = field(request, "BeginDate"), end = field(request, "EndDate");
    String info = "";
    if (pastDue.containsKey(key)) {
      List<String[]> inRange = new ArrayList<>();
      for (String[] t : transactions.getOrDefault(key, List.of())) {
        if ((begin.isEmpty() || t[0].compareTo(begin) >= 0) && (end.isEmpty() || t[0].compareTo(end) <= 0)) inRange.add(t);
      }
      StringBuilder records = new StringBuilder();
      for (String[] t : inRange.subList(0, Math.min(PAGE, inRange.size()))) {
        records.append("<TransactionRecordList><Date>").append(t[0]).append("</Date><Description>").append(t[1])
            .append("</Description><Amount>").append(t[2]).append("</Amount></TransactionRecordList>");
      }
      info = "<RetailLoanLineTransInfo><MoreTrans>" + (inRange.size() > PAGE ? "Y" : "N") + "</MoreTrans>" + records + "</RetailLoanLineTransInfo>";
    }
    return answer(request, "RetailLoanLineTransResp", account, note, info);
  }

  /** Wraps the info in the root element, in the request's namespace, after the loan's status. */
  private String answer(Element request, String root, String customer, String loan, String info) {
    boolean found = pastDue.containsKey(customer + "|" + loan);
    return "<" + root + " xmlns=\"" + request.getNamespaceURI() + "\"><Status><StatusCD>" + (found ? "0" : "100")
        + "</StatusCD><StatusDesc>" + (found ? "Success" : "No loan " + loan + " for customer " + customer)
        + "</StatusDesc><StatusDetails><CICSResponseCode>" + (found ? "0000" : "0013")
        + "</CICSResponseCode><CICSResponseDesc>" + (found ? "NORMAL" : "NOTFND")
        + "</CICSResponseDesc></StatusDetails></Status>" + info + "</" + root + ">";
  }
}
