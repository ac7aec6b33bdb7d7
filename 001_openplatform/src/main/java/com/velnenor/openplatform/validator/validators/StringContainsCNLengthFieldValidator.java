package com.velnenor.openplatform.validator.validators;

import com.opensymphony.xwork2.validator.ValidationException;
import com.opensymphony.xwork2.validator.validators.StringLengthFieldValidator;

import java.nio.charset.Charset;

public class StringContainsCNLengthFieldValidator extends StringLengthFieldValidator {

    @Override
    public void validate(Object object) throws ValidationException {
        String fieldName = getFieldName();
        String val = (String) this.getFieldValue(fieldName, object);

        if (val == null) {
            return;
        }

        int stringLength = getStringLength(val);

        if (stringLength <= 0) {
            return;
        }

        if (isTrim()) {
            val = val.trim();
            // recalculate the length
            stringLength = getStringLength(val);
            if (stringLength <= 0) {
                return;
            }
        }

        if (getMinLength() > -1 && stringLength < getMinLength()) {
            this.addFieldError(fieldName, object);
        } else if (getMaxLength() > -1 && stringLength > getMaxLength()) {
            this.addFieldError(fieldName, object);
        }
    }

    private int getStringLength(String str) {
        byte[] b = str.getBytes(Charset.forName("SHIFT_JIS"));
        return b.length;
    }
}
