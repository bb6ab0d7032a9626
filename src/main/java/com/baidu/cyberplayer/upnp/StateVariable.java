/*
 * Wraps a stateVariable XML node, keeping name, dataType and sendEvents on the node itself, while
 * the current value and event listener live in a StateData attached as the node's user data. Value
 * changes notify the owning Service when events are enabled, and queries are answered through the
 * listener as a Response posted to the handler.
 */
package com.baidu.cyberplayer.upnp;

public class StateVariable extends BaseNode {
	public static boolean isStateVariable(XmlNode node) {
		String name = node.getName();

		return "stateVariable".equals(name);
	}

	public XmlNode getOwnerNode() {
		return ownerNode;
	}

	public StateVariable() {
		ownerNode = null;
		node = new XmlNode("stateVariable");
	}

	public StateVariable(XmlNode ownerNode, XmlNode node) {
		this.ownerNode = ownerNode;
		this.node = node;
	}

	public XmlNode getNode() {
		return node;
	}

	public void setName(String name) {
		getNode().setNode("name", name);
	}

	public String getName() {
		return getNode().getNodeValue("name");
	}

	public void setDataType(String dataType) {
		getNode().setNode("dataType", dataType);
	}

	public String getDataType() {
		return getNode().getNodeValue("dataType");
	}

	/**
	 * Only a sendEvents attribute equal to yes, in any letter case, counts as true; a missing
	 * attribute means false.
	 */
	public boolean isSendEvents() {
		String value = getNode().getAttributeValue("sendEvents");

		return (value != null && value.equalsIgnoreCase("yes"));
	}

	public void setSendEvents(boolean yes) {
		getNode().setAttribute("sendEvents", (yes == true) ? "yes" : "no");
	}

	public Service getService() {
		XmlNode ownerNode = getOwnerNode();

		// Wraps the owner node in a new Service on every call; null when unowned.
		return (ownerNode == null) ? null : new Service(ownerNode);
	}

	/**
	 * Creates the StateData lazily and stores it on the node, so every StateVariable wrapping the
	 * same XmlNode shares one value and listener.
	 */
	public StateData getData() {
		StateData data = null;
		XmlNode node = getNode();

		data = (StateData) node.getUserData();
		if (data == null) {
			data = new StateData();
			node.setUserData(data);
			data.setNode(node);
		}

		return data;
	}

	public String getValue() {
		return getData().getValue();
	}

	public void setValue(String value) {
		String oldValue = getData().getValue();
		// Stores and notifies only on a real change: setting "5" when the value is already "5"
		// does nothing, but any value replaces a null one.
		if (oldValue == null || !oldValue.equals(value)) {
			StateData data = getData();
			data.setValue(value);

			Service service = getService();
			// Unowned variables, such as the copy built in handleRequest, never notify.
			if (service != null && isSendEvents() == true)
				service.notifyChange(this);
		}
	}

	public void setIntValue(int value) {
		setValue(Integer.toString(value));
	}

	public ValueRange getAllowedValueRange() {
		ValueRange valueRange = null;
		XmlNode node = getNode();

		node = node.getNode("allowedValueRange");
		if (node != null)
			valueRange = new ValueRange(node);

		return valueRange;
	}

	public ErrorInfo getError() {
		return error;
	}

	public void setError(int errorCode, String errorDescription) {
		error.setCode(errorCode);
		error.setDescription(errorDescription);
	}

	public void setErrorCode(int errorCode) {
		setError(errorCode, ErrorInfo.codeToString(errorCode));
	}

	// Event Listeners

	public void setEventListener(EventListener eventListener) {
		getData().setEventListener(eventListener);
	}

	public EventListener getEventListener() {
		return getData().getEventListener();
	}

	/**
	 * Returns false without posting when no listener is set; otherwise always posts either a value
	 * response or a fault.
	 */
	public boolean handleRequest(RequestHandler handler) {
		boolean isHandled = false;
		EventListener eventListener = getEventListener();
		if (eventListener != null) {
			isHandled = true;
			Response response = new Response();
			// Works on an unowned copy with its own node, so the listener's edits never touch this
			// variable.
			StateVariable var = new StateVariable();
			var.copyFrom(this);
			var.setValue("");

			// Presets error 404 so a listener that rejects the query without setting its own error
			// produces a 404 fault.
			var.setErrorCode(404);
			if (eventListener.queryReceived(var) == true) {
				response.setResponse(var);
			} else {
				ErrorInfo errInfo = var.getError();
				response.setFaultResponse(errInfo.getCode(), errInfo.getDescription());
			}

			handler.post(response);
		}

		return isHandled;
	}

	public void copyFrom(StateVariable svar) {
		setName(svar.getName());
		setValue(svar.getValue());
		setDataType(svar.getDataType());
		setSendEvents(svar.isSendEvents());
	}

	private XmlNode ownerNode;
	private XmlNode node;
	private ErrorInfo error = new ErrorInfo();
	private Object value = null;
}
