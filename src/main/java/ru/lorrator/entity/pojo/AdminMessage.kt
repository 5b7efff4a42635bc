/*
 * Holds one admin message as Gson reads it from JSON, keyed by the SerializedName strings, and
 * turns the raw values into ready-to-use views. Most fields have private setters, so outside code
 * only reads them. isRead, message and promoCode() convert the int flag, the two text sources and
 * a nullable code. Messages can nest through children, and equals, hashCode and toString cover
 * every stored field, children included.
 */
package ru.lorrator.entity.pojo

import android.text.Html
import android.text.SpannableString
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class AdminMessage : Serializable {

	/**
	 * id, adminName, _message, date and messageHtml are lateinit, so equals, hashCode, toString
	 * and message throw if the JSON left them unset.
	 */
	@SerializedName("Id")
	lateinit var id: String
		private set

	@SerializedName("ParentId")
	var parentId: String? = null
		private set

	@SerializedName("FromAdmin")
	private var fromAdmin = 0

	@SerializedName("AdminName")
	private lateinit var adminName: String

	@SerializedName("Message")
	private lateinit var _message: String

	@SerializedName("Date")
	lateinit var date: String
		private set

	@SerializedName("MessageHtml")
	lateinit var messageHtml: String
		private set

	@SerializedName("isRead")
	private var _isRead = 0

	@SerializedName("PromoCode")
	private var promoCode: String? = null

	/**
	 * Gives an empty string instead of null, so callers never see a missing code.
	 */
	fun promoCode(): String = promoCode ?: ""

	@SerializedName("Title")
	var title: String? = null
		private set

	@SerializedName("ButtonAction")
	var buttonAction: ButtonAction? = null
		private set

	@SerializedName("ButtonName")
	var buttonName: String? = null
		private set

	@SerializedName("ButtonRedirectUrl")
	var buttonRedirectUrl: String? = null
		private set

	@SerializedName("Parameters")
	var parameters: Parameters? = null
		private set

	/**
	 * Has no SerializedName, so Gson fills it only from a JSON key named children; its setter is
	 * public, so other code can also set it.
	 */
	var children: ArrayList<AdminMessage>? = null

	/**
	 * Only the value 1 counts as read; 0, 2 or any other number gives false.
	 */
	val isRead: Boolean
		get() = _isRead == 1

	val message: String
		get() {
			// A non-empty _message wins and messageHtml is the fallback; if both are empty, the
			// result is an empty string.
			val text = when {
				TextUtils.isEmpty(_message).not() -> _message
				TextUtils.isEmpty(messageHtml).not() -> messageHtml
				else -> ""
			}
			// Both sources go through Html.fromHtml and the spans are then dropped, so "<b>Hi</b>
			// &amp; bye" becomes "Hi & bye".
			return SpannableString(Html.fromHtml(text)).toString()
		}

	/**
	 * Compares every stored field, nested children lists included, so two messages with the same
	 * id but different text are unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AdminMessage) return false

		if (id != other.id) return false
		if (parentId != other.parentId) return false
		if (fromAdmin != other.fromAdmin) return false
		if (adminName != other.adminName) return false
		if (_message != other._message) return false
		if (date != other.date) return false
		if (messageHtml != other.messageHtml) return false
		if (_isRead != other._isRead) return false
		if (promoCode != other.promoCode) return false
		if (title != other.title) return false
		if (buttonAction != other.buttonAction) return false
		if (buttonName != other.buttonName) return false
		if (buttonRedirectUrl != other.buttonRedirectUrl) return false
		if (parameters != other.parameters) return false
		if (children != other.children) return false

		return true
	}

	/**
	 * Folds in the same fields as equals with the factor 31, and null fields add 0, so equal
	 * messages hash alike.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (parentId?.hashCode() ?: 0)
		result = 31 * result + fromAdmin
		result = 31 * result + adminName.hashCode()
		result = 31 * result + _message.hashCode()
		result = 31 * result + date.hashCode()
		result = 31 * result + messageHtml.hashCode()
		result = 31 * result + _isRead
		result = 31 * result + (promoCode?.hashCode() ?: 0)
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (buttonAction?.hashCode() ?: 0)
		result = 31 * result + (buttonName?.hashCode() ?: 0)
		result = 31 * result + (buttonRedirectUrl?.hashCode() ?: 0)
		result = 31 * result + (parameters?.hashCode() ?: 0)
		result = 31 * result + (children?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "AdminMessage(id=$id, parentId=$parentId, fromAdmin=$fromAdmin, adminName=$adminName, _message=$_message, date=$date, messageHtml=$messageHtml, _isRead=$_isRead, promoCode=$promoCode, title=$title, buttonAction=$buttonAction, buttonName=$buttonName, buttonRedirectUrl=$buttonRedirectUrl, parameters=$parameters, children=$children)"
	}

	data class Parameters(
		val pushType: String? = null,

		val clientType: String? = null,

		val pushCouponCode: String? = null,

		val pushPromoId: Int? = null,

		val source: String? = null,

		val title: String? = null,
	)

	/**
	 * SerializedName on each constant maps the JSON strings copy and redirect; value repeats the
	 * same string for code that needs it.
	 */
	enum class ButtonAction(val value: String) {
		@SerializedName("copy")
		COPY("copy"),

		@SerializedName("redirect")
		REDIRECT("redirect"),
	}
}
