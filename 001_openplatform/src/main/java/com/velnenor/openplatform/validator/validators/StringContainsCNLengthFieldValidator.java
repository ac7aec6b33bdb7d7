/*
 * Struts field validator that measures a string field's length in Shift_JIS bytes rather than in
 * characters, so double-byte characters count as two. Null and empty values pass. With trimming
 * on, the trimmed value is measured, and a value that is empty after trimming also passes. A
 * minimum or maximum of -1 disables that limit.
 */
package com.velnenor.openplatform.validator.validators;

import com.opensymphony.xwork2.validator.ValidationException;
import com.opensymphony.xwork2.validator.validators.StringLengthFieldValidator;

import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public class StringContainsCNLengthFieldValidator extends StringLengthFieldValidator {

    @Override
    public void validate(Object object) throws ValidationException {
        String fieldName = getFieldName();
        // A field value that is not a String fails this cast with ClassCastException.
        String val = (String) this.getFieldValue(fieldName, object);

        if (val == null) {
            return;
        }

        int stringLength = getStringLength(val);

        // Empty values are left to other validators, such as a required check.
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

        // The minimum is checked first and the maximum only if it passes, so at most one error is
        // added. Example: "ab" plus one unmappable character measures 4 bytes and fails a maximum
        // of 3.
        if (getMinLength() > -1 && stringLength < getMinLength()) {
            this.addFieldError(fieldName, object);
        } else if (getMaxLength() > -1 && stringLength > getMaxLength()) {
            this.addFieldError(fieldName, object);
        }
    }

    private int getStringLength(String str) throws ValidationException {
        // A character that Shift_JIS cannot encode, such as a simplified Chinese one, counts as
        // two bytes, like the double-byte characters it encodes.
        try {
            // Builds a new encoder on each call because CharsetEncoder instances are not
            // thread-safe; remaining() gives the byte count of the encoded buffer.
            return Charset.forName("SHIFT_JIS").newEncoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE)
                    .replaceWith(new byte[] { (byte) 0x81, (byte) 0x48 })
                    .encode(CharBuffer.wrap(str)).remaining();
        } catch (CharacterCodingException e) {
            throw new ValidationException(e.getMessage());
        }
    }
}
