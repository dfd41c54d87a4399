/*
 * Bindable care-member record in which each public property reads and writes a private constructor
 * field. Each setter then notifies data binding through a generated BR id. getValid and getTextStr
 * are derived bindable values that depend on all six properties, so any setter causes them to be
 * re-read.
 */
package com.milatec.talvadex_android.observable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.milatec.talvadex_android.BR
import com.milatec.talvadex_android.model.StateEnum
import java.io.Serializable

data class CareMember(
		private var _firstName: String,
		private var _lastName: String,
		private var _city: String,
		private var _state: StateEnum,
		private var _facility: String,
		private var _specialty: String,
) : BaseObservable(), Serializable
{
	// Builds a member with blank strings and StateEnum.NONE.
	constructor() : this("", "", "", StateEnum.NONE, "", "")

	@get:Bindable
	var firstName: String
		get() = _firstName
		set(value)
		{
			// The field is assigned before the notification, so bound views reading the getter see
			// the new value.
			_firstName = value
			notifyPropertyChanged(BR.firstName)
		}

	@get:Bindable
	var lastName: String
		get() = _lastName
		set(value)
		{
			_lastName = value
			notifyPropertyChanged(BR.lastName)
		}

	@get:Bindable
	var city: String
		get() = _city
		set(value)
		{
			_city = value
			notifyPropertyChanged(BR.city)
		}

	@get:Bindable
	var state: StateEnum
		get() = _state
		set(value)
		{
			_state = value
			notifyPropertyChanged(BR.state)
		}

	@get:Bindable
	var facility: String
		get() = _facility
		set(value)
		{
			_facility = value
			notifyPropertyChanged(BR.facility)
		}

	@get:Bindable
	var specialty: String
		get() = _specialty
		set(value)
		{
			_specialty = value
			notifyPropertyChanged(BR.specialty)
		}


	// True when at least one field is non-blank; the non-short-circuit or evaluates every check.
	@Bindable("firstName", "lastName", "city", "state", "facility", "specialty")
	fun getValid(): Boolean = (firstName.isNotBlank() or
			lastName.isNotBlank() or
			city.isNotBlank() or
			state.isNotEmpty() or
			facility.isNotBlank() or
			specialty.isNotBlank())

	// Joins the non-blank parts with ", ", using the state's enum name unless it is empty. For
	// example, firstName "Ana" and city "Reno" with the rest blank gives "Ana, Reno".
	@Bindable("firstName", "lastName", "city", "state", "facility", "specialty")
	fun getTextStr(): String = arrayOf(
			firstName,
			lastName,
			city,
			if (state.isEmpty()) { "" } else { state.name },
			facility,
			specialty).filter { it.isNotBlank() }.joinToString() { it }
}
