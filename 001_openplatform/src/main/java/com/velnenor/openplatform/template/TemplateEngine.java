/*
 * Contract for turning a template id and parameters into text.
 */
package com.velnenor.openplatform.template;

import java.util.Map;

public interface TemplateEngine {

    public String getText(String templateId, Map<?, ?> parameters);
}
