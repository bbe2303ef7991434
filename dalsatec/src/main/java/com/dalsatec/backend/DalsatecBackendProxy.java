package com.dalsatec.backend;

import org.json.JSONObject;

/**
 * The voice-response host's interface to a backend proxy: it hands the proxy its JSON input and
 * reads backendOutput and log_str from the answer.
 */
public interface DalsatecBackendProxy {
  public JSONObject callBackend(JSONObject input);
}
