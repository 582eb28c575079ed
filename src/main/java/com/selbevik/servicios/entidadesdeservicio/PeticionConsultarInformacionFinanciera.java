package com.selbevik.servicios.entidadesdeservicio;

import io.swagger.annotations.ApiParam;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * Esta clase representa el cuerpo de la peticion que se hace al
 * endpoint de "consultarInformacionFinanciera", para la cual el cuerpo
 * será de tipo json y sus parametros son tipo de documento, numero de 
 * documento, nit de la pagaduria y codigo del sector.
 * 
 */
@Data
public class PeticionConsultarInformacionFinanciera {

	//Parametros del cuerpo de la peticion.
	@NotNull(message = "tipo de documento no puede ser nulo")
	@ApiParam(value = "Este campo es el tipo de documento del usuario ", name = "tipoDocumento", type = "String", required = true, example = "1000")
	private String tipoDocumento;
	
	@NotNull(message = "numero de documento no puede ser nulo")
	@ApiParam(value = "Este campo es el numero de documento del usuario ", name = "numeroDocumento", type = "String", required = true, example = "1000")
	private String numeroDocumento;
	
	/**
	 * Also a String with the same null-only check. An empty or blank NIT passes this constraint.
	 */
	@NotNull(message = "el nit de la pagaduria no puede ser nulo")
	@ApiParam(value = "Este campo es el nit de pagaduria relacionado al usuario ", name = "nitPagaduria", type = "String", required = true, example = "1000")
	private String nitPagaduria;
	
	/**
	 * Required like the other fields. Any text is accepted, since no allowed values are declared.
	 */
	@NotNull(message = "el sector no puede ser nulo")
	@ApiParam(value = "Este campo es el sector en el cual se desea hacer la proyeccion ", name = "sector", type = "String", required = true, example = "1000")
	private String sector;
}
