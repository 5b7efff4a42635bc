/*
 * Serializable list of comments, each able to render its server timestamp as a localized long
 * date.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class CommentList implements Serializable {

	/**
	 * The fixed serialVersionUID keeps stored instances readable; changing it makes earlier
	 * serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -6297044264395106757L;

	public ArrayList<Comment> CommentList = new ArrayList<>();
	
	public static class Comment implements Serializable {
		
		private static final long serialVersionUID = -177992360846890508L;
		
		public static final String serverTimeFormat = "yyyy-MM-dd HH:mm:ss";

        /**
         * Shared static formatter that prints day, full month name and year plus a literal suffix
         * in the default locale; every comment reuses it.
         */
        private final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy г.",
				Locale.getDefault());
		
		public int Id;
		
		public String Created;
		
		public String Author;
		
		public String UserPic;
		
		public String Text;
		
		public String RateUp;

		public String RateDown;

		public int SelfCommentRate;

		public int ParentId;
		
		public int Stars;

		/**
		 * Parses Created with a new server-format parser on each call, then reformats it with the
		 * shared formatter. On a parse error it logs and returns "".
		 */
		public String getDate() {
            String result = "";

            SimpleDateFormat simptleDateFormat = new SimpleDateFormat(serverTimeFormat, Locale.getDefault());
            try {
                Date date = simptleDateFormat.parse(Created);
                result = dateFormat.format(date);
            } catch (ParseException e) {
                Timber.e(e);
            }

            return result;
        }
		
	}
	
}
