/*
 * Wraps an operation's outcome as a state code with an optional value or exception. Success is 1
 * with a value, failure is 2 with an exception, and loading is 3 with neither. handled is a
 * mutable flag left out of equals and hashCode, so marking a result handled does not change how it
 * compares or hashes.
 */
package locale;

import app.utils.CodeUtils;

public final class Resource
{
    public final Exception exception;
    public boolean handled;
    public final int state;
    public final Object value;


    public Resource(int state, Object value, Exception exception)
    {
        super();
        this.state = state;
        this.value = value;
        this.exception = exception;
    }

    public static Resource error(Exception exception)
    {
        return new Resource(2, null, exception);
    }

    public static Resource loading()
    {
        return new Resource(3, null, null);
    }

    public static Resource success(Object value)
    {
        return new Resource(1, value, null);
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        else
        {

            if (obj == null || Resource.class != obj.getClass())
                return false;

            Resource other = (Resource) obj;
            if (state != other.state)
                return false;
            if (value == null ? other.value != null : !value.equals(other.value))
                return false;

            return exception == null ? other.exception == null : exception.equals(other.exception);

        }
    }


    public final int hashCode()
    {
        int state = CodeUtils.ordinal(this.state);
        // Combines the state-derived number, the value hash and the exception hash with factor 31,
        // treating null as 0.
        return ((state * 31 + (this.value == null ? 0 : this.value.hashCode())) * 31 + (exception != null ? exception.hashCode() : 0));
    }

    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Resource{mState=");
        String stateName;
        // Codes other than 1, 2 and 3 print as "null".
        switch (state) {
            case 1:stateName="SUCCESS"; break;
            case 2:stateName ="FAILURE"; break;
            case 3:stateName="LOADING"; break;
            default:stateName ="null";
        }


        builder.append(stateName);
        builder.append(", mValue=");
        builder.append(value);
        builder.append(", mException=");
        builder.append(exception);
        builder.append('}');
        return builder.toString();
    }
}
